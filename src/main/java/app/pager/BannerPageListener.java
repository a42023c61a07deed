package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.cart2.HomeFragment;
import app.plate.BannerSliderView;
import app.plate.ImageSliderView;
import app.res.DrawableRes;
import app.res.ViewIds;

import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.MainActivity;

/**
 * Page change callback of the app's pagers; kind says whose:
 * <ul>
 *   <li>2 — the insurance home slider: remembers the page and marks its dot</li>
 *   <li>3 — the main screen's tab pager: keeps the bottom navigation on the page shown</li>
 *   <li>4 — the home banner: redraws the dots and restarts the rotation timer</li>
 *   <li>5 — a product's image slider: marks the page's dot</li>
 *   <li>6 — a store's banner: remembers the position and marks its dot</li>
 * </ul>
 * The target must be of the type its kind names.
 */
public final class BannerPageListener extends ViewPager2.OnPageChangeCallback {

    /** Bottom navigation item of each main page: home, ads, cart, orders, profile. */
    private static final int[] MAIN_TABS = {
            ViewIds.nav_home, ViewIds.nav_ads, ViewIds.nav_cart, ViewIds.nav_orders, ViewIds.nav_profile
    };

    public final Object target;
    public final int kind;

    public BannerPageListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 2: {
                InsuranceHomeActivity activity = (InsuranceHomeActivity) target;
                // The auto-slide continues from the page the user swiped to.
                activity.currentPage = position;
                markDot(activity.dotsLayout, position, true);
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                // A page change the navigation made itself is already reflected there.
                if (activity.suppressTabCallback || activity.bottomNavigation == null) return;
                if (position < 0 || position >= MAIN_TABS.length) return;
                // Moving the selection must not switch the page again, so the navigation's
                // listener is told to stand by meanwhile.
                activity.suppressTabCallback = true;
                activity.bottomNavigation.setSelectedItemId(MAIN_TABS[position]);
                activity.suppressTabCallback = false;
                return;
            }
            case 4: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.updateSliderDots(position);
                // A swipe starts the 4-second wait over, so the banner does not jump right after.
                fragment.startSliderTimer();
                return;
            }
            case 5: {
                ImageSliderView slider = (ImageSliderView) target;
                markDot(slider.dotsContainer, position, false);
                return;
            }
            default: {
                BannerSliderView banner = (BannerSliderView) target;
                banner.setCurrentPosition(position);
                markDot(banner.dotsContainer, position, true);
                return;
            }
        }
    }

    /**
     * Gives the dot at position the active background and every other dot the inactive one. With
     * widen, the active dot is also 20 px wide and the others 10 px, as the banners draw them.
     */
    private static void markDot(LinearLayout dots, int position, boolean widen) {
        if (dots == null) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            boolean active = i == position;
            dot.setBackgroundResource(active ? DrawableRes.bg_slider_dot_active : DrawableRes.bg_slider_dot_inactive);
            if (widen) {
                ViewGroup.LayoutParams lp = dot.getLayoutParams();
                if (lp != null) {
                    lp.width = active ? 20 : 10;
                    dot.setLayoutParams(lp);
                }
            }
        }
    }
}
