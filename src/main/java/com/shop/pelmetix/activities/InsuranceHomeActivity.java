/*
 * Builds the insurance landing screen: a banner pager with indicator dots, a two-column grid of
 * ten insurance categories, and toolbar and button click listeners. onCreate finds the views,
 * attaches adapters and listeners, then enqueues a store-home request whose response goes to a
 * handler bound to this activity. An auto-slide runnable runs on a main-looper handler and is
 * rescheduled in onResume and removed in onPause and onDestroy, so slides are only scheduled while
 * the screen is in the foreground. The pager, handler, runnable, dots layout and banner list are
 * public fields, reachable by helper objects that receive this activity.
 */
package com.shop.pelmetix.activities;

import app.api.ApiClient;
import app.common.CallbackDispatcher;
import app.listeners.CancellableCallActivity;
import app.listeners.InsuranceHomeClickListener;
import app.adapter.MixedContentAdapter;
import app.adapter.MultiTypeListAdapter;
import app.model.ActionRunnable;
import app.network.ResponseHandler;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.pager.BannerPageListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.shop.pelmetix.models.InsuranceCategory;

import java.util.ArrayList;

/**
 * Insurance Home screen.
 *
 * Features:
 * - Slider with auto-slide (4s interval)
 * - 2-column category grid (10 categories, 2 active: third_party + motorcycle)
 * - "My Submissions" button
 * - "My Vehicles" button
 */
public class InsuranceHomeActivity extends CancellableCallActivity {

    public static final int CATEGORY_NONE = 0;

    // ---- Slider ----
    public ViewPager2 bannerPager;

    /**
     * Created in onCreate and used by onResume, onPause and onDestroy to schedule or cancel
     * autoSlideRunnable.
     */
    public Handler autoSlideHandler;
    public ActionRunnable autoSlideRunnable;
    public LinearLayout dotsLayout;
    public int currentPage = 0;
    /**
     * Final, so the list handed to the banner adapter in onCreate stays the same object for the
     * activity's lifetime; any banners must be added to this instance rather than to a replacement
     * list.
     */
    public final ArrayList bannerItems = new ArrayList<>();

    public RecyclerView categoryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_insurance_home);

        // --- Toolbar ---
        findViewById(ViewIds.toolbar).setOnClickListener(new InsuranceHomeClickListener(this,0));

        // --- Slider setup ---
        bannerPager = findViewById(ViewIds.vpSlider);
        dotsLayout = findViewById(ViewIds.layoutDots);

        // At this point bannerItems is still empty, so the pager starts with no pages.
        MultiTypeListAdapter adapter = new MultiTypeListAdapter(bannerItems);
        bannerPager.setAdapter(adapter);
        bannerPager.registerOnPageChangeCallback(new BannerPageListener(this,2));

        // Bound to the main looper so the slide runnable runs on the UI thread. The first slide is
        // due 4000 ms after the screen resumes.
        autoSlideHandler = new Handler(Looper.getMainLooper());
        autoSlideRunnable = new ActionRunnable(this, 6);
        // This first post never fires twice: onResume, which follows onCreate, removes it before
        // reposting, so the effective delay counts from resume.
        autoSlideHandler.postDelayed(autoSlideRunnable, 4000);
        // --- Categories grid ---
        categoryList = findViewById(ViewIds.rvCategories);
        // The order of additions is the grid order. With two columns, third_party and motorcycle,
        // the only entries created with true, fill the first row, and the remaining eight fill
        // four more rows.
        ArrayList<InsuranceCategory> categories = new ArrayList<>();
        categories.add(new InsuranceCategory(
                "third_party",
                getString(StringResources.insurance_cat_third_party),
                getString(StringResources.insurance_cat_third_party_desc),
                DrawableRes.ic_insurance_shield,
                true));
        categories.add(new InsuranceCategory(
                "motorcycle",
                getString(StringResources.insurance_cat_motorcycle),
                getString(StringResources.insurance_cat_motorcycle_desc),
                DrawableRes.ic_insurance_motorcycle,
                true));
        categories.add(new InsuranceCategory(
                "comprehensive",
                getString(StringResources.insurance_cat_comprehensive),
                getString(StringResources.insurance_cat_comprehensive_desc),
                DrawableRes.ic_insurance_comprehensive,
                false));
        categories.add(new InsuranceCategory(
                "health",
                getString(StringResources.insurance_cat_health),
                getString(StringResources.insurance_cat_health_desc),
                DrawableRes.ic_insurance_health,
                false));
        categories.add(new InsuranceCategory(
                "life",
                getString(StringResources.insurance_cat_life),
                getString(StringResources.insurance_cat_life_desc),
                DrawableRes.ic_insurance_life,
                false));
        categories.add(new InsuranceCategory(
                "travel",
                getString(StringResources.insurance_cat_travel),
                getString(StringResources.insurance_cat_travel_desc),
                DrawableRes.ic_insurance_travel,
                false));
        categories.add(new InsuranceCategory(
                "fire",
                getString(StringResources.insurance_cat_fire),
                getString(StringResources.insurance_cat_fire_desc),
                DrawableRes.ic_insurance_fire,
                false));
        categories.add(new InsuranceCategory(
                "accident",
                getString(StringResources.insurance_cat_accident),
                getString(StringResources.insurance_cat_accident_desc),
                DrawableRes.ic_insurance_accident,
                false));
        categories.add(new InsuranceCategory(
                "liability",
                getString(StringResources.insurance_cat_liability),
                getString(StringResources.insurance_cat_liability_desc),
                DrawableRes.ic_insurance_liability,
                false));
        categories.add(new InsuranceCategory(
                "cargo",
                getString(StringResources.insurance_cat_cargo),
                getString(StringResources.insurance_cat_cargo_desc),
                DrawableRes.ic_insurance_cargo,
                false));

        // The adapter receives the finished category list together with a dispatcher bound to this
        // activity, so anything the dispatcher does on a category click goes through this
        // activity.
        MixedContentAdapter categoryAdapter = new MixedContentAdapter(categories, new CallbackDispatcher(this,14),3);
        // 2-column grid
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        categoryList.setAdapter(categoryAdapter);

        // --- My Submissions button ---
        findViewById(ViewIds.btnMySubmissions).setOnClickListener(new InsuranceHomeClickListener(this,1));

        // --- My Vehicles button ---
        findViewById(ViewIds.btnMyVehicles).setOnClickListener(new InsuranceHomeClickListener(this,2));
        // The request is issued on every onCreate, so a recreated activity fetches again. The
        // result reaches the activity only through the ResponseHandler built with it.
        ApiClient.getApiService().getStoreHome(55).enqueue(new ResponseHandler(this,21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops every pending post of this runnable, so no slide runs on a
        // destroyed screen.
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            // Cancelling here stops the banner from advancing while the screen is hidden; onResume
            // schedules it again.
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            // Removing before posting keeps at most one slide pending. Otherwise repeated resumes,
            // or the post from onCreate, would stack and advance the banner more than once every
            // 4000 ms.
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
            autoSlideHandler.postDelayed(autoSlideRunnable, 4000);
        }
    }
}
