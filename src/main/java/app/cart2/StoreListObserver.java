/*
 * Serves StoreListFragment in two roles. As E0.j_2, c() asks the fragment to load its stores. As
 * an Observer, type 1 copies a store list into fragment.items and switches between the empty view
 * and the content, refreshing the adapter when there are items. Any other type reads a
 * LocationStatus and sets the progress, loading, content and empty views and the swipe indicator.
 * Every observer update is skipped unless fragment.D() is true.
 */
package app.cart2;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.stores.StoreListFragment;


import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

/** Refresh callback and store list / status observer for {@link StoreListFragment}. */
public final class StoreListObserver implements E0.j_2, Observer {

    public final int type;
    public final StoreListFragment fragment;

    public StoreListObserver(StoreListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void c() {
        fragment.loadStores();
    }

    @Override
    public void onChanged(Object t) {
        switch (type) {
            case 1: {
                List stores = (List) t;
                if (fragment.D()) {
                    ArrayList items = fragment.items;
                    items.clear();
                    // A null list is treated as empty, so it shows the empty view rather than
                    // failing.
                    if (stores != null) {
                        items.addAll(stores);
                    }

                    if (items.isEmpty()) {
                        View emptyEl = fragment.emptyView;
                        if (emptyEl != null) {
                            emptyEl.setVisibility(View.VISIBLE);
                        }

                        View countEl = fragment.contentView;
                        if (countEl != null) {
                            countEl.setVisibility(View.GONE);
                        }

                        View progressEl = fragment.loadingView;
                        if (progressEl != null) {
                            progressEl.setVisibility(View.GONE);
                        }

                    } else {
                        // This branch uses emptyView and contentView without null checks, unlike
                        // the empty branch, so both must be present whenever items arrive.
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.contentView.setVisibility(View.VISIBLE);
                        View progressEl = fragment.loadingView;
                        if (progressEl != null) {
                            progressEl.setVisibility(View.GONE);
                        }

                        // The adapter is refreshed only after items already hold the new contents.
                        fragment.adapter.refresh();
                    }
                }
                return;
            }
            default: {
                LocationStatus status = (LocationStatus) t;
                if (status != null && fragment.D()) {
                    // A non-empty status clears the progress and loading views and stops the swipe
                    // indicator; this is the only branch that stops it.
                    if (!status.isEmpty()) {
                        View errorEl = fragment.progressView;
                        if (errorEl != null) {
                            errorEl.setVisibility(View.GONE);
                        }

                        View progressEl = fragment.loadingView;
                        if (progressEl != null) {
                            progressEl.setVisibility(View.GONE);
                        }

                        SwipeRefreshLayout refreshEl = fragment.swipeRefresh;
                        if (refreshEl != null) {
                            refreshEl.setRefreshing(false);
                        }

                    } else {
                        // With an empty status and existing items, the content stays as it is and
                        // only the indicators are hidden. With no items, the loading view is shown
                        // and the content is hidden.
                        if (!fragment.items.isEmpty()) {
                            View errorEl = fragment.progressView;
                            if (errorEl != null) {
                                errorEl.setVisibility(View.GONE);
                            }

                            View progressEl = fragment.loadingView;
                            if (progressEl != null) {
                                progressEl.setVisibility(View.GONE);
                            }

                        } else {
                            View errorEl = fragment.progressView;
                            if (errorEl != null) {
                                errorEl.setVisibility(View.GONE);
                            }

                            View progressEl = fragment.loadingView;
                            if (progressEl != null) {
                                progressEl.setVisibility(View.VISIBLE);
                            }

                            View countEl = fragment.contentView;
                            if (countEl != null) {
                                countEl.setVisibility(View.GONE);
                            }

                        }
                    }

                    // This text check runs after the branch above and overrides it. For an empty
                    // status with text and no items, loadingView is first made visible, then
                    // hidden here, and emptyView is shown instead.
                    if (status.hasText()) {
                        View emptyEl = fragment.emptyView;
                        if (emptyEl != null) {
                            emptyEl.setVisibility(View.VISIBLE);
                        }

                        View countEl = fragment.contentView;
                        if (countEl != null) {
                            countEl.setVisibility(View.GONE);
                        }

                        View progressEl = fragment.loadingView;
                        if (progressEl != null) {
                            progressEl.setVisibility(View.GONE);
                        }

                    }
                }
                return;
            }
        }
    }
}
