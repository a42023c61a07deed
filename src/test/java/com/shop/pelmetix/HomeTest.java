package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiClient;
import app.api.ApiService;
import app.cart2.HomeFragment;
import app.res.ViewIds;
import app.viewmodel.HomeViewModel;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5, the home tab of MainActivity: the seed's banners, the favourite and featured sections and
 * the store grid for the chosen address's neighbourhood; choosing another address in the picker
 * keeps its neighbourhood and reloads the stores and government products for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsSeedAndAddressChoiceReloadsStores() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        Map<String, Object> favourite = new HashMap<>();
        favourite.put("store_id", 3);
        data(api.toggleFavoriteStore(favourite));
        // The first address (the default) is in Isfahan's Chaharbagh, the second in Tehran's Tajrish.
        data(api.addAddress(new AddAddressBody("خانه", "اصفهان، چهارباغ عباسی", "اصفهان", "اصفهان", "چهارباغ",
                null, 32.6500, 51.6680, "علی", PHONE, true)));
        data(api.addAddress(new AddAddressBody("محل کار", "تهران، میدان تجریش", "تهران", "تهران", "تجریش",
                null, 35.8040, 51.4330, "علی", PHONE, false)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Banners, the favourite store, featured stores and the store grid; the default address's
        // neighbourhood is kept.
        await(() -> texts(main.findViewById(ViewIds.rvStores)).contains("پوشاک چهارباغ")
                && SessionManager.getInstance(main).prefs.getInt("selected_neighborhood_id", -1) == 4);
        ViewPager2 banners = main.findViewById(ViewIds.vpBanner);
        assertEquals(2, banners.getAdapter().getItemCount());
        assertTrue(main.findViewById(ViewIds.bannerContainer).isShown());
        assertTrue(texts(main.findViewById(ViewIds.llFavoriteSection)).contains("پوشاک چهارباغ"));
        assertTrue(texts(main.findViewById(ViewIds.llFeaturedSection)).contains("پوشاک چهارباغ"));

        // The address picker: Tajrish is chosen, kept, and the stores serving it replace the grid,
        // even while a second page of the old grid is still loading.
        HomeViewModel home = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0")).viewModel;
        home.isLoading = true;
        home.currentPage = 2;
        main.findViewById(ViewIds.layoutAddressSelector).performClick();
        await(() -> addressRow(main, "محل کار") != null);
        addressRow(main, "محل کار").performClick();
        await(() -> texts(main.findViewById(ViewIds.rvStores)).contains("سوپرمارکت ونک")
                && texts(main.findViewById(ViewIds.rvStores)).contains("نانوایی تجریش")
                && !texts(main.findViewById(ViewIds.rvStores)).contains("پوشاک چهارباغ")
                && !texts(main.findViewById(ViewIds.llFeaturedSection)).contains("پوشاک چهارباغ"));
        assertEquals(2, SessionManager.getInstance(main).prefs.getInt("selected_neighborhood_id", -1));
        assertEquals("محل کار", ((TextView) main.findViewById(ViewIds.tvSelectedAddress)).getText().toString());
        // Tajrish's supermarket sells oil at its government price, which the government section shows.
        await(() -> texts(main.findViewById(ViewIds.llGovernmentSection)).contains("روغن مایع"));
        assertTrue(texts(main.findViewById(ViewIds.llGovernmentSection)).contains(FormatUtils.formatPrice(180000)));
    }

    /** The row of the shown address picker that names the address, or null. */
    static View addressRow(Activity activity, String label) {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) return null;
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(ViewIds.rvAddresses);
        if (list == null || !list.isShown()) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) return list.getChildAt(i);
        }
        return null;
    }

    /** All text shown in the view and its children. */
    static String texts(View view) {
        if (view == null || !view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

}
