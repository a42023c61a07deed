/*
 * Creates the five order pages, each a new OrderListFragment whose arguments carry that tab's
 * status string.
 */
package app.cart2;

import android.os.Bundle;

import com.shop.pelmetix.utils.OrderStatus;

public final class OrdersPagerAdapter extends L0.e {

        /**
         * Must match the five entries of OrdersFragment.STATUS_FILTERS, which o indexes by
         * position.
         */
        static final int TOTAL_TABS = 5;

        public OrdersPagerAdapter(final d0.u_2 activity) {
            super(activity);
        }

        @Override
        public final int a() {
            return TOTAL_TABS;
        }

        @Override
        public final d0.r_2 o(final int position) {
            final OrderStatus status = OrdersFragment.STATUS_FILTERS[position];
            // Position 0 has a null filter, so that page stores a null status.
            final String statusString = status != null ? status.apiValue : null;
            final d0.r_2 fragment = new OrdersFragment.OrderListFragment();
            final Bundle args = new Bundle();
            args.putString("status", statusString);
            fragment.c0(args);
            return fragment;
        }


    }
