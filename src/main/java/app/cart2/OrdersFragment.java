/*
 * Shows orders in five tabs, each page an OrderListFragment that OrdersPagerAdapter creates with a
 * status from STATUS_FILTERS. K wires the pager to the tabs, and on the first resume the parent
 * flags the visible page for a reload. Inside each page, the view model's ordersState feeds
 * handleData, which refills the list shared with OrderAdapter and LoadMoreScrollListener.
 * loadingState switches between skeleton, list, progress bar and refresh spinner. Reloads ask for
 * page 1 with the page's status, while later pages come from the scroll listener.
 */
package app.cart2;

import app.callbacks.LogoutCompleteListener;
import app.listeners.TabSelectedHandler;

import app.adapter.SkeletonAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OrderStatus;

import java.util.ArrayList;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.OrderListViewModel;

/**
 * Fragment showing the orders in tabs filtered by status.
 */
public class OrdersFragment extends d0.r_2 {

    public TabLayout tabLayout;
    /**
     * Set in K and read in R, so R relies on the view having been created.
     */
    public ViewPager2 viewPager;
    /**
     * Starts true so that only the first R call flags a page; later resumes leave the pages alone.
     */
    public boolean pendingTabLoad = true;

    // Order status values
    public static final OrderStatus[] STATUS_FILTERS = {
            null,
            OrderStatus.PENDING,
            OrderStatus.SHIPPING,
            OrderStatus.DELIVERED,
            OrderStatus.CANCELLED
    };

    /**
     * Lines up by index with STATUS_FILTERS; both have five entries, the count that TOTAL_TABS
     * reports.
     */
    public static final int[] TAB_TITLES = {
            StringResources.tab_all,
            StringResources.tab_pending,
            StringResources.tab_shipping,
            StringResources.tab_delivered,
            StringResources.tab_cancelled
    };

    @Nullable
    @Override
    public final View K(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container) {
        final View view = inflater.inflate(LayoutRes.fragment_orders,
                container, false);
ProgressBar progressBar = view.findViewById(ViewIds.progressBar);

        tabLayout = view.findViewById(ViewIds.tabLayout);
        viewPager = view.findViewById(ViewIds.viewPager);

// Setup ViewPager
        OrdersPagerAdapter pagerAdapter = new OrdersPagerAdapter(Y());

        // The adapter must be set before the mediator checks below, which throw if
        // viewPager.getAdapter() is still null.
        viewPager.setAdapter(pagerAdapter);

// Connect TabLayout with ViewPager
        I3.r_2 mediator = new I3.r_2(tabLayout, viewPager, new LogoutCompleteListener(13));
        // Guards against wiring twice: a set q flag throws, and q is only set after the adapter
        // check passes.
        if (mediator.q) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.t = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.q = true;
        viewPager.registerOnPageChangeCallback(new d3.i(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectedHandler(viewPager, 3));
        mediator.t.registerAdapterDataObserver(new L0.c_2(mediator, 1));
        mediator.i();
        // Moves the tab indicator to the page already showing, so the two agree before the first
        // swipe.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);
        return view;
    }
    
    @Override
    public final void R() {
        R_3 = true;
        // On the first resume, mark the current tab's list for reload
        // without changing the selected tab
        if (pendingTabLoad) {
            pendingTabLoad = false;
            
            int currentPos = viewPager.getCurrentItem();
            // The bounds check keeps the tag lookup within the five pages the pager creates.
            if (currentPos >= 0 && currentPos < OrdersPagerAdapter.TOTAL_TABS) {
                // Pages are looked up by the tag "f" + position
                d0.r_2 frag = u().C("f" + currentPos);
                // The page may not exist yet or may be of another type; then nothing is flagged,
                // and the page still loads from its own K.
                if (frag instanceof OrderListFragment) {
                    ((OrderListFragment) frag).needsRefresh = true;
                }
            }
        }
    }

    /**
     * Fragment for displaying list of orders
     */
    public static class OrderListFragment extends d0.r_2 {

        /**
         * Assigned in K; loadOrders, both observers and LoadMoreScrollListener read it, so it
         * stays null until the view is built.
         */
        public OrderListViewModel viewModel;
        /**
         * A null value means no status filter: the pager stores null for the first tab, so
         * getString returns null.
         */
        public String status;
        public OrderAdapter adapter;
        /**
         * Shared by reference with OrderAdapter and read by LoadMoreScrollListener for its
         * end-of-list threshold; only handleData changes it.
         */
        public final ArrayList<Order> orders = new ArrayList<>();
        public RecyclerView ordersList;
        public RecyclerView skeletonList;
        public ProgressBar progressBar;
        public SwipeRefreshLayout swipeRefresh;
        public LinearLayout emptyState;
        /**
         * Starts true, so the first R after view creation also calls loadOrders; after that, R
         * loads only when the flag is set again, as OrdersFragment.R does.
         */
        public boolean needsRefresh = true;

        @Override
        public final void J(@Nullable final Bundle savedInstanceState) {
            super.J(savedInstanceState);
            final Bundle args = this.u;
            if (args != null) {
                status = args.getString("status");
            }
        }
        
        @Nullable
        @Override
        public final View K(@NonNull final LayoutInflater inflater,
                @Nullable final ViewGroup container) {
            final View view = inflater.inflate(LayoutRes.fragment_order_list,
                    container, false);

            // Find views
            ordersList = view.findViewById(ViewIds.rvOrders);
            emptyState = view.findViewById(ViewIds.llEmptyState);
            progressBar = view.findViewById(ViewIds.progressBar);
            swipeRefresh = view.findViewById(ViewIds.swipeRefreshLayout);

            // Initialize Skeleton List
            skeletonList = view.findViewById(ViewIds.rvSkeleton);
            // The skeleton list is optional in the layout, and every later use of skeletonList
            // checks it for null.
            if (skeletonList != null) {
                // Requires the fragment to be attached
                Z();
                skeletonList.setLayoutManager(new LinearLayoutManager(Z()));
                skeletonList.setHasFixedSize(true);
                // Create 6 skeleton items
                SkeletonAdapter skeletonAdapter = new SkeletonAdapter(LayoutRes.item_order_skeleton, 6);
                skeletonList.setAdapter(skeletonAdapter);
            }

            // Setup RecyclerView
            Z();
           ordersList.setLayoutManager(new LinearLayoutManager(Z()));
            ordersList.setHasFixedSize(true);
            adapter = new OrderAdapter(this, orders);
           ordersList.setAdapter(adapter);

            // Initialize ViewModel
            final W0.g_2 provider = new W0.g_2(m(), i(), j());
            final s4.d_2 modelClass = s4.k_2.a(OrderListViewModel.class);
            final String modelName = modelClass.b();
            // A null name from modelClass.b() is rejected before the key is built, since the key
            // ends with that name.
            if (modelName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = (OrderListViewModel) provider.b(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

            // Observe ViewModel (NOT Repository!)
                viewModel.ordersState.e(A(), ordersList -> {
                    // Update Adapter
                    adapter.notifyDataSetChanged();
                    
                // handleData replaces the list with the emitted value, or keeps the old rows and
                // may show a toast when the value is null; the empty state then depends on the
                // refreshed list and on viewModel.started.
                handleData((ArrayList<Order>) viewModel.ordersState.d());
                // Show empty state if no orders and not loading
                emptyState.setVisibility(orders.isEmpty() && !viewModel.started
                        ? View.VISIBLE : View.GONE);
                });


            // Observe loading state
            viewModel.loadingState.e(A(), isLoading -> {
                // Determine visibility logic
                boolean hasData = !orders.isEmpty();
                
                // Four outcomes. While started with rows, the list and the bottom progress bar
                // show. While started without rows, the skeleton shows, unless a swipe refresh is
                // running, in which case only the list stays. Once not started, the list shows and
                // the spinner stops.
                if (viewModel.started) {
                    if (hasData) {
                        // Loading more (pagination)
                        ordersList.setVisibility(View.VISIBLE);
                        if (skeletonList != null) skeletonList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        // Initial loading or refresh
                        // Only show skeleton if NOT refreshing
                        boolean isRefreshing = swipeRefresh != null && swipeRefresh.isRefreshing();
                        if (!isRefreshing) {
                            ordersList.setVisibility(View.GONE);
                            if (skeletonList != null) skeletonList.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE); // Hide generic progressBar
                        } else {
                            // Refreshing: Just Spinner
                            ordersList.setVisibility(View.VISIBLE);
                            if (skeletonList != null) skeletonList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Loading finished
                     ordersList.setVisibility(View.VISIBLE);
                     if (skeletonList != null) skeletonList.setVisibility(View.GONE);
                     progressBar.setVisibility(View.GONE);
                     // The refresh spinner is turned off here, when loading ends, and not when the
                     // refresh starts.
                     if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }
            });



    

            // Setup SwipeRefresh
            if (swipeRefresh != null) {
                // A pull always restarts at page 1 through loadOrders, including its network
                // check.
                swipeRefresh.setOnRefreshListener(() -> loadOrders());
                swipeRefresh.setColorSchemeResources(ColorRes.primary);
            }

            // Pagination: Load more on scroll
            ordersList.addOnScrollListener(new LoadMoreScrollListener(this));

            // Always load fresh data
            loadOrders();

            return view;
        }
        
        @Override
        public final void R() {
            R_3 = true;
            // Refresh data only if needed to avoid redundant calls
            // Triggers network call only if flag is true (set by the parent fragment)
            if (needsRefresh) {
                // Cleared before loading, so a later resume does not reload unless the flag is set
                // again.
                needsRefresh = false;
                loadOrders();
            }
        }

        int getStatusDrawable(String status) {
            if (status == null) return DrawableRes.bg_status_pending;
            
            OrderStatus orderStatus = OrderStatus.fromValue(status);
            // A null result from fromValue gets the same pending background as a null status.
            if (orderStatus == null) return DrawableRes.bg_status_pending;
            
            // By declaration order of OrderStatus
            switch (orderStatus.ordinal()) {
                // Cases follow ordinal positions 0 to 6, so reordering or inserting OrderStatus
                // constants changes which drawable a status gets; ordinals 0, 1 and 2 share the
                // pending background, and anything past 6 also falls back to it.
                case 0:
                case 1:
                case 2:
                    return DrawableRes.bg_status_pending;
                case 3:
                case 4:
                    return DrawableRes.bg_status_shipping;
                case 5:
                    return DrawableRes.bg_status_delivered;
                case 6:
                    return DrawableRes.bg_status_cancelled;
                default:
                    return DrawableRes.bg_status_pending;
            }
        }

        public final void loadOrders() {
            // Returns without loading when t() gives null.
            if (t() == null) return;
            
            // Check network
            if (!GeneralUtils.isNetworkAvailable(Z())) {
                Toast.makeText(Z(),
                        StringResources.error_network,
                        Toast.LENGTH_SHORT).show();
                // Without this the pull-to-refresh spinner would keep turning, because no load
                // starts and the loadingState observer never runs to stop it.
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                return;
            }
            
            // Load from ViewModel (Repository)
            viewModel.loadOrders(1, status);
        }


        /**
         * A non-null value replaces the whole contents rather than appending, so an emission with
         * fewer rows shrinks the list.
         */
        private void handleData(ArrayList<Order> data) {
              if (data != null) {
                    orders.clear();
                    // Add all items
                    orders.addAll(data);

               } else {

                    // A null value while rows are already shown keeps those rows without a
                    // message; the toast appears only when there is nothing to show.
                    if (orders.isEmpty()) {
                        // Show error state
                        Toast.makeText(Z(), StringResources.error_load_order_info, Toast.LENGTH_SHORT).show();
                    }
                }
        }

    }
}
