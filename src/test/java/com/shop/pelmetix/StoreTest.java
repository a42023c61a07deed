package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreDetailActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 7, a store from the home grid: the heart on its tile makes it a favourite on the server;
 * its home shows its categories and product sections; its profile; a category's products with
 * the sub-category chips, and the filter sheet narrowing them by price. Job 8, a product from a
 * store's home: a variant chosen and added to the cart on the server, and a review written in
 * the sheet showing among the product's reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTestBase {

    @Test
    public void storeFromHomeGrid() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(ViewIds.rvStores);

        // The heart on the tile: a favourite on the server.
        row(grid, "سوپرمارکت ونک").findViewById(ViewIds.ivFavorite).performClick();
        await(() -> favouriteStores().contains(1) && texts(main.findViewById(ViewIds.llFavoriteSection)).contains("سوپرمارکت ونک"));

        // The tile opens the store's home: its categories and sections.
        row(grid, "سوپرمارکت ونک").performClick();
        StoreActivity store = next(main, StoreActivity.class);
        RecyclerView categories = store.findViewById(ViewIds.rvCategories);
        row(categories, "لبنیات");
        assertTrue(texts(store.findViewById(ViewIds.tvStoreName)).contains("سوپرمارکت ونک"));
        assertTrue(texts(store.findViewById(ViewIds.rvBestSellers)).contains("ماست دبه‌ای"));
        assertTrue(texts(store.findViewById(ViewIds.rvMostViewed)).contains("شیر کم‌چرب یک لیتری"));

        // Its profile.
        store.findViewById(ViewIds.tvStoreProfile).performClick();
        StoreDetailActivity profile = next(store, StoreDetailActivity.class);
        await(() -> texts(profile.findViewById(ViewIds.tvAddress)).contains("ملاصدرا"));
        assertTrue(texts(profile.findViewById(ViewIds.tvDescription)).contains("سوپرمارکت محله ونک"));

        // A category: its products, narrowed by a sub-category chip and back to all.
        row(categories, "لبنیات").performClick();
        StoreProductsActivity products = next(store, StoreProductsActivity.class);
        RecyclerView list = products.findViewById(ViewIds.recyclerProducts);
        await(() -> texts(list).contains("شیر کم‌چرب") && texts(list).contains("ماست دبه‌ای"));
        ChipGroup chips = products.findViewById(ViewIds.chipGroupSubcategories);
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(1).performClick();
        await(() -> texts(list).contains("ماست دبه‌ای") && !texts(list).contains("شیر کم‌چرب"));
        chips.getChildAt(0).performClick();
        await(() -> texts(list).contains("شیر کم‌چرب") && texts(list).contains("ماست دبه‌ای"));

        // The filter sheet: a highest price leaves the milk alone.
        shadowOf(products).clickMenuItem(ViewIds.action_filter);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(ViewIds.etMaxPrice)).setText("50000");
        sheet.findViewById(ViewIds.btnApply).performClick();
        await(() -> texts(list).contains("شیر کم‌چرب") && !texts(list).contains("ماست دبه‌ای"));
    }

    @Test
    public void productFromStoreHome() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(ViewIds.rvStores);
        row(grid, "پوشاک چهارباغ").performClick();
        StoreActivity store = next(main, StoreActivity.class);
        RecyclerView newest = store.findViewById(ViewIds.rvNewest);
        row(newest, "تی‌شرت نخی").performClick();
        ProductDetailActivity product = next(store, ProductDetailActivity.class);
        await(() -> chip(product, "سفید") != null);
        assertTrue(texts(product.findViewById(ViewIds.tvProductName)).contains("تی‌شرت نخی"));

        // A variant out of stock is refused; white in M goes to the cart on the server.
        chip(product, "مشکی").performClick();
        chip(product, "M").performClick();
        assertTrue(texts(product.findViewById(ViewIds.variantSelector)).contains("ناموجود"));
        chip(product, "سفید").performClick();
        product.findViewById(ViewIds.btnAddToCart).performClick();
        await(() -> server.rows("cart_items").stream().anyMatch(row -> ((Number) row.get("product_id")).intValue() == 7
                && row.get("variant_id") != null && ((Number) row.get("variant_id")).intValue() == 1));

        // A review written in the sheet shows in the product's reviews.
        product.findViewById(ViewIds.btnWriteReview).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RatingBar) sheet.findViewById(ViewIds.rbRating)).setRating(4);
        ((EditText) sheet.findViewById(ViewIds.etComment)).setText("جنس خوبی دارد");
        sheet.findViewById(ViewIds.btnSubmit).performClick();
        await(() -> texts(product.findViewById(ViewIds.rvReviews)).contains("جنس خوبی دارد"));
        assertEquals(1, server.rows("reviews").size());
    }

    /** The variant chip of the product screen that shows the text, or null. */
    static View chip(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(ViewIds.variantSelector).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view instanceof Chip && ((Chip) view).getText().toString().equals(text)) return view;
        return null;
    }

    /** The store ids of the server's favourite stores. */
    static List<Integer> favouriteStores() {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> row : server.rows("favorite_stores")) ids.add(((Number) row.get("store_id")).intValue());
        return ids;
    }
}
