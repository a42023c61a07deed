package com.shop.pelmetix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.ViewIds;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9, the cart tab of MainActivity: a logged-in user's cart lines grouped by store, + raising
 * a line's quantity on the server, and removing every line leaving the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestBase {

    @Test
    public void cartTabGroupsByStoreRaisesAndRemoves() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        data(api.addToCart(new AddToCartBody(1, 2, null)));
        data(api.addToCart(new AddToCartBody(5, 1, null)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_cart).performClick();
        await(() -> storeRow(main, "سوپرمارکت ونک") != null && storeRow(main, "نانوایی تجریش") != null);
        assertTrue(texts(storeRow(main, "سوپرمارکت ونک")).contains("شیر کم‌چرب یک لیتری"));
        assertFalse(texts(storeRow(main, "سوپرمارکت ونک")).contains("نان سنگک"));
        assertTrue(texts(storeRow(main, "نانوایی تجریش")).contains("نان سنگک"));

        // + on the milk line: three on the server, and on the tab.
        storeRow(main, "سوپرمارکت ونک").findViewById(ViewIds.btnIncrease).performClick();
        await(() -> quantityOf(1) == 3 && texts(storeRow(main, "سوپرمارکت ونک")).contains(FormatUtils.formatNumber(3)));

        // Removing both lines empties the cart on the server and the tab.
        storeRow(main, "سوپرمارکت ونک").findViewById(ViewIds.ivRemove).performClick();
        await(() -> quantityOf(1) == 0 && storeRow(main, "سوپرمارکت ونک") == null);
        storeRow(main, "نانوایی تجریش").findViewById(ViewIds.ivRemove).performClick();
        await(() -> server.rows("cart_items").isEmpty() && main.findViewById(ViewIds.llEmptyState).isShown());
    }

    /** The quantity of the product's line in the server's cart, 0 without one. */
    static int quantityOf(int productId) {
        for (Map<String, Object> row : server.rows("cart_items")) {
            if (((Number) row.get("product_id")).intValue() == productId) return ((Number) row.get("quantity")).intValue();
        }
        return 0;
    }

    /** The shown store card of the cart tab that names the store, or null. */
    static View storeRow(Activity activity, String store) {
        RecyclerView list = activity.findViewById(ViewIds.rvCartStores);
        if (list == null || !list.isShown()) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(store)) return list.getChildAt(i);
        }
        return null;
    }

}
