/*
 * Reacts to tab selection on four kinds of target chosen by an index fixed at construction:
 * service-request and ticket status filters, search result tabs, and a ViewPager2 page switch. The
 * list branches reset their results or paging state before reloading.
 */
package app.listeners;

import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import app.tabs.TabEntry;
import app.tabs.TabSelectionListener;

import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.TicketListActivity;

import java.util.ArrayList;

/**
 * Inline tab selected listener handler for app.
 *
 * Listens to tab selection events:
 *  - MyServiceRequestsActivity (status filter)
 *  - SearchActivity (search tab)
 *  - TicketListActivity (status filter)
 *  - otherwise a ViewPager2 page switch
 */
public final class TabSelectedHandler implements TabSelectionListener {

    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field holds
     * any target; each branch casts it to the type its index expects.
     */
    public final KeyEvent.Callback target;

    /**
     * @param target the owning activity or pager
     * @param kind discriminator
     */
    public TabSelectedHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabEntry tab) {
        switch (kind) {
            case 0: {
                final MyServiceRequestsActivity a = (MyServiceRequestsActivity) target;
                int idx = tab.position;
                // Reselecting the current status tab does nothing; a new tab empties the list,
                // submits an empty copy to the adapter and reloads from page 1.
                if (a.selectedStatusIndex != idx) {
                    a.selectedStatusIndex = idx;
                    a.requests.clear();
                    a.adapter.submitList(new ArrayList<>(a.requests));
                    a.currentPage = 1;
                    a.hasMore = true;
                    a.loadRequests(true);
                }
                break;
            }
            case 1: {
                int pos = tab.position;
                final SearchActivity a = (SearchActivity) target;
                a.currentTab = pos;
                // Position 0 uses the product adapter, and every other position uses the store
                // adapter.
                a.resultsList.setAdapter(pos == 0 ? a.productAdapter : a.storeAdapter);
                a.resetResults();
                // A non-empty query is run again for the new tab; otherwise the recent queries are
                // shown.
                if (!a.currentQuery.isEmpty()) {
                    a.search(a.currentQuery, true);
                } else {
                    a.showRecentQueries();
                }
                break;
            }
            case 2: {
                int pos = tab.position;
                final TicketListActivity a = (TicketListActivity) target;
                // Positions past 3 keep the previous filter but still reload from page 1.
                switch (pos) {
                    case 0:
                        a.statusFilter = null;
                        break;
                    case 1:
                        a.statusFilter = "open";
                        break;
                    case 2:
                        a.statusFilter = "answered";
                        break;
                    case 3:
                        a.statusFilter = "closed";
                        break;
                }
                a.currentPage = 1;
                a.hasMorePages = true;
                a.loadTickets(true);
                break;
            }
            default: {
                // The tab position becomes the page index, and the switch scrolls smoothly.
                int pos = tab.position;
                ((ViewPager2) target).setCurrentItem(pos, true);
                break;
            }
        }
    }
}
