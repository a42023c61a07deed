package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.res.ViewIds;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.activities.RealEstateRecentViewsActivity;
import com.shop.pelmetix.activities.RealEstateSettingsActivity;
import com.shop.pelmetix.repository.BankCardRepository;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.RecentViewsManager;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 21 to 23, real estate, opened from the home grid's real-estate store: browsing and a
 * listing's detail (its view counted once), recent views and settings; posting a listing, my
 * listings and saved listings (asking for more listings is an agent's, in AgentTest); advisors and
 * one advisor's listings.
 */
@RunWith(RobolectricTestRunner.class)
public class RealEstateTest extends AppTestBase {

    /** The newest of the seed's listings, first on the list; listing 2, seen 3 times. */
    static final String VILLA = "ویلا اجاره‌ای تجریش";

    @After
    public void forgetTheRepositories() {
        forgetRealEstate();
    }

    @Test
    public void browseDetailRecentViewsAndSettings() throws Exception {
        logIn();
        RealEstateActivity re = openRealEstate();

        // Browse: the seed's approved listings; one opens its detail.
        RecyclerView browse = page(re, 0).getView().findViewById(ViewIds.rvListings);
        row(browse, VILLA).performClick();
        RealEstateDetailActivity detail = next(re, RealEstateDetailActivity.class);
        await(() -> VILLA.equals(detail.tvTitle.getText().toString()) && !detail.loading
                && detail.bottomBar.isShown());
        // Once the follow-up calls (saved state, note) are back, the view is counted once.
        settle();
        assertEquals(4L, ((Number) listing(2).get("views")).longValue());
        detail.finish();

        // More: recent views lists the listing just seen.
        tab(re, ViewIds.re_nav_more);
        View more = page(re, 3).getView();
        more.findViewById(ViewIds.optionRecentViews).performClick();
        RealEstateRecentViewsActivity recent = next(re, RealEstateRecentViewsActivity.class);
        row(recent.recyclerView, VILLA);

        // Settings: the count of recent views, cleared through its dialog; recent views is empty.
        more.findViewById(ViewIds.optionSettings).performClick();
        RealEstateSettingsActivity settings = next(re, RealEstateSettingsActivity.class);
        assertEquals("۱ آگهی ذخیره شده", settings.tvClearRecentValue.getText().toString());
        settings.findViewById(ViewIds.optionClearRecent).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("۰ آگهی ذخیره شده", settings.tvClearRecentValue.getText().toString());
        more.findViewById(ViewIds.optionRecentViews).performClick();
        assertTrue(next(re, RealEstateRecentViewsActivity.class).emptyView.isShown());
    }

    @Test
    public void postMyListingsAndSaved() throws Exception {
        logIn();
        RealEstateActivity re = openRealEstate();

        // Post: the form from the post tab reaches the server as the user's pending listing.
        tab(re, ViewIds.re_nav_post_listing);
        View postTab = page(re, 2).getView();
        postTab.findViewById(ViewIds.btnPostNewListing).performClick();
        PostRealEstateActivity post = next(re, PostRealEstateActivity.class);
        // The city picker's choice survives a collection; its neighbourhoods are then offered.
        post.cityInput.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.rvCities) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.etSearchCity)).setText("تهران");
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(ViewIds.rvCities);
        row(cities, "تهران");
        System.gc();
        row(cities, "تهران").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("تهران", post.cityInput.getText().toString());
        post.findViewById(ViewIds.chipRent).performClick();
        post.findViewById(ViewIds.chipHouse).performClick();
        post.titleInput.setText("خانه ویلایی ۱۵۰ متری ونک");
        post.priceInput.setText("۶۰٬۰۰۰٬۰۰۰");
        post.areaInput.setText("150");
        post.bedroomsInput.setText("3");
        post.neighborhoodInput.performClick();
        pick("ونک");
        assertEquals(1, post.selectedRegionId);
        post.addressInput.setText("ونک، کوچه گلستان");
        post.submitButton.performClick();
        await(post::isFinishing);
        Map<String, Object> posted = server.rows("real_estate_listings").get(2);
        assertEquals("خانه ویلایی ۱۵۰ متری ونک", posted.get("title"));
        assertEquals("rent", posted.get("transaction_type"));
        assertEquals("house", posted.get("property_type"));
        assertEquals(60000000L, ((Number) posted.get("price")).longValue());
        assertEquals("تهران", posted.get("city"));
        assertEquals("تهران", posted.get("province"));
        assertEquals("1", String.valueOf(posted.get("neighborhood_id")));
        assertEquals("pending", posted.get("status"));

        // My listings: the new one, in Tehran, waiting for review.
        postTab.findViewById(ViewIds.btnViewMyListings).performClick();
        MyRealEstateListingsActivity mine = next(re, MyRealEstateListingsActivity.class);
        String mineRow = texts(row(mine.recyclerView, "خانه ویلایی ۱۵۰ متری ونک"));
        assertTrue(mineRow, mineRow.contains("در حال بررسی") && mineRow.contains("تهران"));

        // Saved: a listing saved from its detail shows on the saved tab.
        tab(re, ViewIds.re_nav_browse);
        row(page(re, 0).getView().findViewById(ViewIds.rvListings), VILLA).performClick();
        RealEstateDetailActivity detail = next(re, RealEstateDetailActivity.class);
        await(() -> detail.btnSave.isShown());
        settle();
        detail.btnSave.performClick();
        await(() -> "ذخیره شده".contentEquals(detail.btnSave.getText()));
        assertEquals(1, server.rows("saved_listings").size());
        tab(re, ViewIds.re_nav_saved);
        row(page(re, 1).getView().findViewById(ViewIds.rvListings), VILLA);
    }

    @Test
    public void advisorsAndOneAdvisorsListings() throws Exception {
        logIn();
        RealEstateActivity re = openRealEstate();
        tab(re, ViewIds.re_nav_more);
        page(re, 3).getView().findViewById(ViewIds.optionAdvisors).performClick();
        RealEstateAdvisorsActivity advisors = next(re, RealEstateAdvisorsActivity.class);
        row(advisors.recyclerView, "املاک ونک").performClick();
        RealEstateAdvisorListingsActivity listings = next(advisors, RealEstateAdvisorListingsActivity.class);
        assertEquals(1, listings.agentId);
        row(listings.listingsRecycler, VILLA);
        assertTrue(texts(listings.bannerCard).contains("املاک ونک"));
    }

    // ── The way in and around ─────────────────────────────────────────────────

    /** Real estate's singletons hold the ApiService, session and preferences they were made with. */
    static void forgetRealEstate() {
        RealEstateRepository.instance = null;
        WalletRepository.instance = null;
        BankCardRepository.instance = null;
        LocationRepository.instance = null;
        RecentViewsManager.instance = null;
    }

    /** From MainActivity's home grid, the real-estate store's tile opens real estate. */
    static RealEstateActivity openRealEstate() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stores = main.findViewById(ViewIds.rvStores);
        row(stores, "املاک مستغلات").performClick();
        RealEstateActivity re = next(main, RealEstateActivity.class);
        await(() -> re.viewPager.getAdapter() != null && page(re, 0) != null && page(re, 0).getView() != null);
        return re;
    }

    /** Picks a tab of real estate's bottom bar and waits for its page. */
    static void tab(RealEstateActivity re, int itemId) throws InterruptedException {
        re.bottomNav.findViewById(itemId).performClick();
        int position = re.viewPager.getCurrentItem();
        await(() -> page(re, position) != null && page(re, position).getView() != null);
    }

    /** The pager's fragment at the position, as ViewPager2's adapter tags it, or null. */
    static Fragment page(RealEstateActivity re, int position) {
        return re.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Waits until the app's calls have all come back and their answers are shown. */
    static void settle() throws InterruptedException {
        await(() -> ApiClient.okHttpClient.dispatcher().runningCallsCount() == 0
                && ApiClient.okHttpClient.dispatcher().queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    static Map<String, Object> listing(int id) {
        for (Map<String, Object> l : server.rows("real_estate_listings")) {
            if (((Number) l.get("id")).intValue() == id) return l;
        }
        return null;
    }
}
