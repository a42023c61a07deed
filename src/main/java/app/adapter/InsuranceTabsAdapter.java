/*
 * Supplies five pager pages by position: 1 is ads, 2 is cart, 3 is orders and 4 is profile, while
 * 0 or any other value is home. Each call to getItem creates a new fragment instance.
 */
package app.adapter;

import app.cart2.AdsFragment;
import app.cart2.CartFragment;
import app.cart2.HomeFragment;
import app.cart2.OrdersFragment;
import app.cart2.ProfileFragment;
import fragment.HostActivity;
import app.pager.PagerFragmentAdapter;
import fragment.BaseFragment;

public final class InsuranceTabsAdapter extends PagerFragmentAdapter {

    public InsuranceTabsAdapter(HostActivity activity) {
        super(activity);
    }

    @Override
    public final d0.r_2 getItem(int position) {
        switch (position) {
            case 1: return new AdsFragment();
            case 2: return new CartFragment();
            case 3: return new OrdersFragment();
            case 4: return new ProfileFragment();
            default: return new HomeFragment();
        }
    }

    @Override
    public final int getCount() {
        // Must match the cases above, which map positions 0 to 4.
        return 5;
    }
}
