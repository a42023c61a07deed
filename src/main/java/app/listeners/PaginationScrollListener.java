/*
 * Scroll listener shared by many list screens. The mode picks both the target's type and the
 * behaviour. On a scroll-state change, mode 0 refreshes the ad slider's dots. On each scroll,
 * modes 1 to 13 ask their screen for the next page once the visible end nears the last item. Mode
 * 14 recomputes whether a scroll bar is needed on each axis, and its thumb size and position, from
 * the list's scroll range and offset. Each paging branch reads its screen's loading and has-more
 * flags before calling that screen's load method, and most of those methods take false as their
 * argument.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.RealEstateBrowseFragment;
import app.cart2.SavedListingsFragment;
import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.TicketListActivity;

import java.util.ArrayList;

// شنوندهٔ اسکرول فهرست‌ها: بارگذاری صفحهٔ بعد نزدیک انتهای فهرست،
// به‌روزرسانی نقطه‌های اسلایدر آگهی و محاسبهٔ نوار اسکرول.
public final class PaginationScrollListener extends t0.g0_2 {
    /**
     * Decides the cast of target and the branch taken in a and b. An instance built with a mode no
     * branch handles does nothing.
     */
    public final int mode;
    /**
     * Held as Object and cast in each branch, so the caller must pass the type that goes with the
     * mode.
     */
    public final Object target;

    public PaginationScrollListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void a(RecyclerView recyclerView, int state) {
        switch (this.mode) {
            case 0: {
                int initialZero = AdDetailActivity.INITIAL_ZERO;
                ((AdDetailActivity) this.target).updateDots();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 1: {
                // Every paging branch requires a LinearLayoutManager. With no layout manager set,
                // the branch does nothing.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    AgentCommissionLogActivity agentCommissionLogActivity = (AgentCommissionLogActivity) this.target;
                    // Loads when the last visible position is within 5 of the adapter's item
                    // count. With 20 items, position 15 or later triggers a load, and so do later
                    // scroll events until loading becomes true.
                    if (!agentCommissionLogActivity.loading && agentCommissionLogActivity.hasMore && layoutManager.findLastVisibleItemPosition() >= ((ArrayList) agentCommissionLogActivity.adapter.items).size() - 5) {
                        agentCommissionLogActivity.loadLog(false);
                    }
                }
                break;
            }
            case 2: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    AgentWalletTransactionsActivity agentWalletTransactionsActivity = (AgentWalletTransactionsActivity) this.target;
                    // Same rule as mode 1, but it counts the transactions adapter's items.
                    if (!agentWalletTransactionsActivity.loading && agentWalletTransactionsActivity.hasMore && layoutManager.findLastVisibleItemPosition() >= agentWalletTransactionsActivity.transactionsAdapter.items.size() - 5) {
                        agentWalletTransactionsActivity.loadTransactions(false);
                    }
                }
                break;
            }
            case 3: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    InsuranceSubmissionsActivity insuranceSubmissionsActivity = (InsuranceSubmissionsActivity) this.target;
                    // Here the count comes from the layout manager. The itemCount > 0 guard
                    // matters on an empty list: the last position is -1 and itemCount - 5 is -5,
                    // so without the guard -1 >= -5 would start a load.
                    if (!insuranceSubmissionsActivity.loading && insuranceSubmissionsActivity.hasMore && itemCount > 0 && lastPosition >= itemCount - 5) {
                        insuranceSubmissionsActivity.loadSubmissions(false);
                    }
                }
                break;
            }
            case 4: {
                if (dy > 0) {
                    MyRealEstateListingsActivity myRealEstateListingsActivity = (MyRealEstateListingsActivity) this.target;
                    if (!myRealEstateListingsActivity.isLoadingMore && myRealEstateListingsActivity.hasMore) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int visibleCount = layoutManager.getChildCount();
                            int itemCount = layoutManager.getItemCount();
                            // Runs only on a downward scroll (dy > 0). For example, first visible
                            // 10, 8 children and 21 items give 18 >= 18, which loads. The flags
                            // are checked a second time right before loading.
                            if (layoutManager.findFirstVisibleItemPosition() + visibleCount >= itemCount - 3 && !myRealEstateListingsActivity.isLoadingMore && myRealEstateListingsActivity.hasMore) {
                                // The flag is set here, before loadListings runs, so the next
                                // scroll events in this burst cannot start a second load.
                                myRealEstateListingsActivity.isLoadingMore = true;
                                myRealEstateListingsActivity.loadListings();
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    MyServiceRequestsActivity myServiceRequestsActivity = (MyServiceRequestsActivity) this.target;
                    // Same end-of-list rule and empty-list guard as mode 3, using this screen's
                    // isLoading flag.
                    if (!myServiceRequestsActivity.isLoading && myServiceRequestsActivity.hasMore && itemCount > 0 && lastPosition >= itemCount - 5) {
                        myServiceRequestsActivity.loadRequests(false);
                    }
                }
                break;
            }
            case 6: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                    // Same end-of-list rule and empty-list guard as mode 3.
                    if (!notificationsActivity.isLoading && notificationsActivity.hasMore && itemCount > 0 && lastPosition >= itemCount - 5) {
                        notificationsActivity.loadNotifications(false);
                    }
                }
                break;
            }
            case 7: {
                if (dy > 0) {
                    RealEstateAdvisorListingsActivity realEstateAdvisorListingsActivity = (RealEstateAdvisorListingsActivity) this.target;
                    if (!realEstateAdvisorListingsActivity.isLoading && realEstateAdvisorListingsActivity.hasMore) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int visibleCount = layoutManager.getChildCount();
                            // Downward scroll only, with the 3-item threshold of mode 4. Unlike
                            // mode 4, it leaves setting the loading flag to loadListings.
                            if (layoutManager.findFirstVisibleItemPosition() + visibleCount >= layoutManager.getItemCount() - 3) {
                                realEstateAdvisorListingsActivity.loadListings(false);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                if (dy > 0) {
                    RealEstateAdvisorsActivity realEstateAdvisorsActivity = (RealEstateAdvisorsActivity) this.target;
                    if (!realEstateAdvisorsActivity.loading && realEstateAdvisorsActivity.hasMore) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int visibleCount = layoutManager.getChildCount();
                            // Same downward-scroll, 3-item threshold, using this screen's loading
                            // flag.
                            if (layoutManager.findFirstVisibleItemPosition() + visibleCount >= layoutManager.getItemCount() - 3) {
                                realEstateAdvisorsActivity.loadAdvisors(false);
                            }
                        }
                    }
                }
                break;
            }
            case 9: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    ReturnsActivity returnsActivity = (ReturnsActivity) this.target;
                    // Same end-of-list rule and empty-list guard as mode 3.
                    if (!returnsActivity.isLoading && returnsActivity.hasMore && itemCount > 0 && lastPosition >= itemCount - 5) {
                        returnsActivity.loadReturns(false);
                    }
                }
                break;
            }
            case 10: {
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        SearchActivity searchActivity = (SearchActivity) this.target;
                        // The threshold is 4 items here. For example, 6 visible from position 10
                        // with 20 items gives 16 >= 16. A load also needs a non-empty current
                        // query, which is passed back to search, so an empty search never pages.
                        if (!searchActivity.isLoading && searchActivity.hasMore && visibleCount + firstPosition >= itemCount - 4 && !searchActivity.isLoading && searchActivity.hasMore && !searchActivity.currentQuery.isEmpty()) {
                            searchActivity.search(searchActivity.currentQuery, false);
                        }
                    }
                }
                break;
            }
            case 11: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    TicketListActivity ticketListActivity = (TicketListActivity) this.target;
                    // Same end-of-list rule and empty-list guard, but gated by hasMorePages.
                    if (!ticketListActivity.isLoading && ticketListActivity.hasMorePages && itemCount > 0 && lastPosition >= itemCount - 5) {
                        ticketListActivity.loadTickets(false);
                    }
                }
                break;
            }
            case 12: {
                if (dy > 0) {
                    RealEstateBrowseFragment realEstateBrowseFragment = (RealEstateBrowseFragment) this.target;
                    if (!realEstateBrowseFragment.loading && realEstateBrowseFragment.hasMore) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int visibleCount = layoutManager.getChildCount();
                            // Same downward-scroll, 3-item threshold as mode 7.
                            if (layoutManager.findFirstVisibleItemPosition() + visibleCount >= layoutManager.getItemCount() - 3) {
                                realEstateBrowseFragment.loadListings(false);
                            }
                        }
                    }
                }
                break;
            }
            case 13: {
                if (dy > 0) {
                    SavedListingsFragment savedListingsFragment = (SavedListingsFragment) this.target;
                    if (!savedListingsFragment.loading && savedListingsFragment.hasMore) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int visibleCount = layoutManager.getChildCount();
                            // Same downward-scroll, 3-item threshold as mode 7.
                            if (layoutManager.findFirstVisibleItemPosition() + visibleCount >= layoutManager.getItemCount() - 3) {
                                savedListingsFragment.loadListings(false);
                            }
                        }
                    }
                }
                break;
            }
            case 14: {
                // نوار اسکرول: نیاز به هر نوار و اندازه و جای دستگیره‌ها از محدودهٔ اسکرول
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                // The offsets come from the list passed to this callback, while the ranges below
                // are read through the target's s.
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                t0.t_2 scroller = (t0.t_2) this.target;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                int minRange = scroller.a;
                boolean horizontalNeeded = false;
                // An axis needs a bar only when its range is larger than the visible length and
                // that length is at least minRange.
                scroller.t = verticalRange - height > 0 && height >= minRange;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                if (horizontalRange - width > 0 && width >= minRange) {
                    horizontalNeeded = true;
                }
                scroller.u = horizontalNeeded;
                boolean verticalNeeded = scroller.t;
                // When neither bar is needed, l(0) is called only if the state is not already 0,
                // which avoids a repeated switch.
                if (!verticalNeeded && !horizontalNeeded) {
                    if (scroller.v != 0) {
                        scroller.l(0);
                        break;
                    }
                } else {
                    if (verticalNeeded) {
                        float heightF = height;
                        // Thumb centre on the bar. For example, height 1000, range 4000 and offset
                        // 1000 give (500 + 1000) * 1000 / 4000 = 375.
                        scroller.l = (int) ((((heightF / 2.0f) + verticalOffset) * heightF) / verticalRange);
                        // Thumb length scales with the visible share and never exceeds the bar.
                        // The example above gives min(1000, 1000000 / 4000) = 250.
                        scroller.k = Math.min(height, (height * height) / verticalRange);
                    }
                    if (scroller.u) {
                        float widthF = width;
                        // The horizontal centre uses the same formula, with width and the
                        // horizontal offset.
                        scroller.o = (int) ((((widthF / 2.0f) + horizontalOffset) * widthF) / horizontalRange);
                        scroller.n = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = scroller.v;
                    // l(1) is called only from states 0 and 1, so any other state is left alone
                    // while bars are needed.
                    if (state == 0 || state == 1) {
                        scroller.l(1);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
