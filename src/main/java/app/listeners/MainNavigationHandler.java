/*
 * Serves MainActivity in two roles. As an observer of the cart count, it shows or hides the badge
 * on the cart tab. As the bottom bar listener, it maps a tapped item to a pager page. Cart, orders
 * and profile need a logged-in user; otherwise the user is sent to login and the tap is refused.
 * Page switches push the page being left onto pendingQueue and use suppressTabCallback to guard
 * against re-entry while the pager moves.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;
import app.navigation.NavigationItemSelectedListener;
import app.res.ColorRes;
import app.res.StringResources;
import app.res.ViewIds;
import com.shop.pelmetix.activities.MainActivity;

public final class MainNavigationHandler implements Observer<Integer>, NavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Integer num) {
        int i = MainActivity.DEFAULT_PAGE_INDEX;
        MainActivity mainActivity = this.activity;
        // A null count is ignored and the badge keeps its last state. A count of 3 shows 3, while
        // 0 or any negative value hides the badge.
        if (num != null) {
            int intValue = num.intValue();
            NavigationBarView bottomNavigation = mainActivity.bottomNavigation;
            if (bottomNavigation != null) {
                BadgeDrawable badge = bottomNavigation.getOrCreateBadge(ViewIds.nav_cart);
                if (intValue > 0) {
                    badge.setVisible(true);
                    badge.setNumber(intValue);
                    int color = mainActivity.getColor(ColorRes.primary);
                    badge.setBackgroundColor(color);
                } else {
                    badge.setVisible(false);
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int i;
        int i2 = MainActivity.DEFAULT_PAGE_INDEX;
        MainActivity mainActivity = this.activity;
        // Each item maps to a page index: home 0, ads 1, cart 2, orders 3, profile 4. An unknown
        // id falls back to 0.
        int itemId = menuItem.getItemId();
        if (itemId == ViewIds.nav_home) {
            i = 0;
        } else if (itemId == ViewIds.nav_ads) {
            i = 1;
        } else if (itemId == ViewIds.nav_cart) {
            if (!mainActivity.updateChecker.isLoggedIn()) {
                Toast.makeText(mainActivity, StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                mainActivity.redirectToLogin();
                // Returning false tells the bar not to mark the item as selected, so the current
                // tab stays highlighted.
                return false;
            }
            i = 2;
        } else if (itemId == ViewIds.nav_orders) {
            if (!mainActivity.updateChecker.isLoggedIn()) {
                Toast.makeText(mainActivity, StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                mainActivity.redirectToLogin();
                return false;
            }
            i = 3;
        } else if (itemId != ViewIds.nav_profile) {
            i = 0;
        } else {
            if (!mainActivity.updateChecker.isLoggedIn()) {
                Toast.makeText(mainActivity, StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                mainActivity.redirectToLogin();
                return false;
            }
            i = 4;
        }
        // When suppressTabCallback is already set, the call arrived during a programmatic page
        // change; it then returns true without moving the pager.
        if (!mainActivity.suppressTabCallback) {
            ViewPager2 pager = mainActivity.viewPager;
            if (pager != null) {
                // Remember the page we leave so back navigation can return to it
                int currentItem = pager.getCurrentItem();
                // Reselecting the current tab pushes nothing, so the queue holds only real moves.
                // Going from home to orders pushes 0.
                if (currentItem != i) {
                    mainActivity.pendingQueue.addLast(Integer.valueOf(currentItem));
                }
                mainActivity.suppressTabCallback = true;
                mainActivity.viewPager.setCurrentItem(i, false);
                mainActivity.suppressTabCallback = false;
            }
        }
        return true;
    }
}
