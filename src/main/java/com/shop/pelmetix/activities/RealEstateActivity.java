/*
 * Hosts the real-estate section as a pager whose pages are switched only through a bottom
 * navigation bar, with the menu and third tab chosen by whether the user is an agent. Guests get
 * the user layout straight away. For logged-in users, onCreate only requests the agent profile,
 * handing this activity to a ResponseHandler, and does not build the pager itself.
 */
package com.shop.pelmetix.activities;

import app.adapter.RealEstatePagerAdapter;
import app.api.ApiService;
import app.listeners.CancellableCallActivity;
import app.listeners.RealEstateTypeSelectListener;
import app.network.ResponseHandler;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.ViewIds;
import app.responses.TaskDispatcher;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

public class RealEstateActivity extends CancellableCallActivity {

    public static final int VIEW_FLAG = 0;
    public ViewPager2 viewPager;
    public BottomNavigationView bottomNav;
    public RealEstateRepository repository;
    public boolean hasPendingSetup = false;
    public boolean isAgent = false;

    @Override
    public final void finish() {
        super.finish();
        // Plays the slide transition right after finishing, so exits that go through finish share
        // the same animation.
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_real_estate);

        repository = RealEstateRepository.getInstance(getApplicationContext());

        viewPager = findViewById(ViewIds.viewPager);
        bottomNav = findViewById(ViewIds.reBottomNav);

        // PATH 1 — guests skip the network call entirely
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            isAgent = false;
            setupPager();
        } else {
            // PATH 2 — logged-in users check agent status
            ResponseHandler handler = new ResponseHandler(this, 23);
            // Until setupPager runs on this path, the pager has no adapter and the bottom bar no
            // menu.
            repository.enqueue(((ApiService) repository.api).getAgentProfile(), handler);
        }
    }

    /**
     * Attaches the ViewPager2 adapter, configures the bottom navigation bar
     * with the correct menu for the user's role, and wires page-change and
     * item-selection listeners.
     */
    public final void setupPager() {
        // Build adapter
        RealEstatePagerAdapter adapter = new RealEstatePagerAdapter(this, isAgent);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setUserInputEnabled(false); // Navigation is driven by the bottom nav only

        // Rebuild the BottomNavigationView menu for the correct role
        bottomNav.getMenu().clear();
        int menuRes = isAgent ? MenuRes.re_bottom_nav_agent : MenuRes.re_bottom_nav_user;
        bottomNav.inflateMenu(menuRes);
        // Both listeners receive this same array so they share one ordering of item ids; index 2
        // switches with the role in step with the menu.
        final int[] fragmentIds = {
            ViewIds.re_nav_browse,
            ViewIds.re_nav_saved,
            isAgent ? ViewIds.re_nav_agent : ViewIds.re_nav_post_listing,
            ViewIds.re_nav_more
        };

        bottomNav.setOnItemSelectedListener(new TaskDispatcher(11, this, fragmentIds));

        viewPager.registerOnPageChangeCallback(new RealEstateTypeSelectListener(this, fragmentIds));

        // Selecting browse last, after both listeners are attached, lets the item-selection
        // listener react to the initial tab.
        bottomNav.setSelectedItemId(ViewIds.re_nav_browse);
    }

}
