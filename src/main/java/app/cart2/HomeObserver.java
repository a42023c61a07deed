/*
 * Routes home-screen updates to HomeFragment: one class serves as lifecycle observer, result
 * callback, scroll listener and refresh listener, and caseId picks the branch in onChanged and
 * onResult. Each observer branch first checks isAdded so it does not touch views or resources
 * after the fragment detaches, then updates the fragment's lists, adapters and view visibility.
 * onScrollChange and onRefresh drive HomeViewModel paging and reset. onResult hands results to
 * CartResultTask through runOnUiThread, which runs it at once on the main thread and posts it
 * otherwise.
 */
package app.cart2;

import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import app.refresh.DataCallback;
import app.res.StringResources;
import ui.ViewEventListener;
import app.viewmodel.HomeViewModel;

import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.HomeData;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;
import fragment.BaseFragment;

/**
 * Shared callback for the home screen; {@code caseId} selects which update is handled.
 */
public final class HomeObserver
        implements Observer, ResultCallback, DataCallback, ViewEventListener {
    /**
     * Chooses the branch in onChanged and onResult; onScrollChange and onRefresh ignore it.
     */
    public final int caseId;
    public final HomeFragment fragment;
    public HomeObserver(HomeFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (caseId) {
            case 0: {
                // Retry counts of 0, 1 or null hide the retry banner; from 2 on it shows, with
                // text formatted from the count and the constant 3.
                Integer retryCount = (Integer) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                if (retryCount != null && retryCount > 1) {
                    if (frag.retryingLayout != null) {
                        if (frag.retryingText != null) {
                            String retryText = frag.getResources().getString(StringResources.retrying_attempt_format, retryCount, 3);
                            frag.retryingText.setText(retryText);
                        }
                        frag.retryingLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (frag.retryingLayout != null)
                        frag.retryingLayout.setVisibility(View.GONE);
                }
                return;
            }

            case 1: {
                List stores = (List) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // The fragment's list is cleared first so a null or empty update empties the
                // section and hides it.
                frag.storeItems.clear();
                if (stores != null && !stores.isEmpty()) {
                    frag.storeItems.addAll(stores);
                    if (frag.governmentSection != null)
                        frag.governmentSection.setVisibility(View.VISIBLE);
                } else {
                    if (frag.governmentSection != null)
                        frag.governmentSection.setVisibility(View.GONE);
                }
                if (frag.governmentAdapter != null)
                    frag.governmentAdapter.submitList(new ArrayList<>(frag.storeItems));
                return;
            }

            case 2: {
                List stores = (List) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // Favorite stores follow the same clear, fill and show-or-hide pattern, with
                // favoriteSection shown only for a non-empty list.
                frag.favoriteStoreItems.clear();
                if (stores != null && !stores.isEmpty()) {
                    frag.favoriteStoreItems.addAll(stores);
                    if (frag.favoriteSection != null)
                        frag.favoriteSection.setVisibility(View.VISIBLE);
                } else {
                    if (frag.favoriteSection != null)
                        frag.favoriteSection.setVisibility(View.GONE);
                }
                if (frag.favoriteStoresAdapter != null)
                    frag.favoriteStoresAdapter.submitList(new ArrayList<>(frag.favoriteStoreItems));
                return;
            }

            case 4: {
                List stores = (List) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // Unlike the other list branches, this one toggles no section visibility; a null
                // list just clears the items.
                frag.featuredStoreItems.clear();
                if (stores != null)
                    frag.featuredStoreItems.addAll(stores);
                if (frag.storesAdapter != null)
                    frag.storesAdapter.submitList(new ArrayList<>(frag.featuredStoreItems));
                return;
            }

            case 3: {
                List products = (List) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // Products fill governmentProductItems, whose presence controls featuredSection
                // and which feeds featuredAdapter.
                frag.governmentProductItems.clear();
                if (products != null && !products.isEmpty()) {
                    frag.governmentProductItems.addAll(products);
                    if (frag.featuredSection != null)
                        frag.featuredSection.setVisibility(View.VISIBLE);
                } else {
                    if (frag.featuredSection != null)
                        frag.featuredSection.setVisibility(View.GONE);
                }
                if (frag.featuredAdapter != null)
                    frag.featuredAdapter.submitList(new ArrayList<>(frag.governmentProductItems));
                return;
            }

            case 5: {
                Integer count = (Integer) data;
                HomeFragment frag = fragment;
                // A null count is ignored, leaving the previous label in place.
                if (!frag.isAdded() || count == null) return;
                if (frag.storeCountText != null) {
                    String countLabel = frag.getResources().getString(
                            StringResources.store_count_format, FormatUtils.formatNumber(count));
                    frag.storeCountText.setText(countLabel);
                }
                return;
            }

            case 6: {
                LocationStatus status = (LocationStatus) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                if (status == null) return;
                // While loading, an empty or missing store list means a first load, shown with the
                // skeleton instead of the scroll view; a non-empty list means a further page,
                // shown only with the load-more spinner.
                if (status.isLoading()) {
                    List current = (List) frag.viewModel.storeList.d();
                    if (current == null || current.isEmpty()) {
                        if (frag.progressBar != null)
                            frag.progressBar.setVisibility(View.GONE);
                        if (frag.skeletonList != null)
                            frag.skeletonList.setVisibility(View.VISIBLE);
                        if (frag.scrollView != null)
                            frag.scrollView.setVisibility(View.GONE);
                    } else {
                        if (frag.loadMoreProgress != null)
                            frag.loadMoreProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status that is not loading ends every loading indicator, including the
                    // swipe-refresh spinner, and reveals the content.
                    if (frag.progressBar != null)
                        frag.progressBar.setVisibility(View.GONE);
                    if (frag.skeletonList != null)
                        frag.skeletonList.setVisibility(View.GONE);
                    if (frag.scrollView != null)
                        frag.scrollView.setVisibility(View.VISIBLE);
                    if (frag.swipeRefresh != null)
                        frag.swipeRefresh.setRefreshing(false);
                    if (frag.loadMoreProgress != null)
                        frag.loadMoreProgress.setVisibility(View.GONE);
                }
                return;
            }

            case 7: {
                OperationResult lastAdd = (OperationResult) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // Only failed results produce a toast; null and successful results are ignored.
                if (lastAdd != null && !lastAdd.isSuccess()) {
                    String msg = lastAdd.message;
                    if (msg == null)
                        msg = frag.getString(StringResources.error_server);
                    Toast.makeText(frag.requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 14: {
                Integer unreadCount = (Integer) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded() || frag.notifBadge == null) return;
                // Counts above 99, such as 150, show the notification_badge_max string; 1 to 99
                // show the formatted number; zero, negative or null hide the badge.
                if (unreadCount != null && unreadCount > 0) {
                    String badgeText;
                    if (unreadCount > 99)
                        badgeText = frag.getString(StringResources.notification_badge_max);
                    else
                        badgeText = FormatUtils.formatNumber(unreadCount.intValue());
                    frag.notifBadge.setText(badgeText);
                    frag.notifBadge.setVisibility(View.VISIBLE);
                } else {
                    frag.notifBadge.setVisibility(View.GONE);
                }
                return;
            }

            case 15: {
                if (!fragment.isAdded()) return;
                // The observed value is ignored; updateAddressText produces the text.
                fragment.updateAddressText();
                return;
            }

            case 13: {
                HomeData homeData = (HomeData) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded() || homeData == null) return;
                // Banners replace the list in place, so the adapter is told of a full change, the
                // dots are reset to the first position and the slider timer is started.
                if (homeData.hasBanners()) {
                    frag.bannerItems.clear();
                    frag.bannerItems.addAll(homeData.getBanners());
                    frag.bannerAdapter.notifyDataSetChanged();
                    if (frag.bannerContainer != null)
                        frag.bannerContainer.setVisibility(View.VISIBLE);
                    frag.updateSliderDots(0);
                    frag.startSliderTimer();
                } else {
                    // Without banners the container is hidden, but bannerItems keeps its previous
                    // entries.
                    if (frag.bannerContainer != null)
                        frag.bannerContainer.setVisibility(View.GONE);
                }
                return;
            }

            case 16: {
                Address defaultAddr = (Address) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded() || defaultAddr == null || frag.selectedAddressText == null)
                    return;
                // The label is preferred, then the full address, then a fixed literal, with null
                // and empty strings both skipped at each step.
                String addrText = defaultAddr.getLabel();
                if (addrText == null || addrText.isEmpty())
                    addrText = defaultAddr.getFullAddress();
                if (addrText == null || addrText.isEmpty())
                    addrText = "آدرس";
                frag.selectedAddressText.setText(addrText);
                return;
            }

            default: {
                // Reached for every caseId not listed above, it treats the value as a load status
                // for the connection-error screen.
                LocationStatus status = (LocationStatus) data;
                HomeFragment frag = fragment;
                if (!frag.isAdded() || status == null) return;
                // Swipe-refresh stops on either outcome; a loading status changes nothing here.
                if (status.isSuccess() || status.isError()) {
                    if (frag.swipeRefresh != null)
                        frag.swipeRefresh.setRefreshing(false);
                }
                if (status.isSuccess()) {
                    if (frag.connectionErrorLayout != null)
                        frag.connectionErrorLayout.setVisibility(View.GONE);
                } else if (status.isError()) {
                    String errorMsg = status.message;
                    // Null messages fall back to the generic connection-error string, and an empty
                    // message is swapped for the same string when set on the view.
                    if (errorMsg == null)
                        errorMsg = frag.getString(StringResources.connection_error_message);
                    // The error screen replaces the skeleton, spinner, content and retry banner,
                    // but only when the error layout exists; otherwise nothing is hidden.
                    if (frag.connectionErrorLayout != null) {
                        if (frag.connectionErrorMessage != null)
                            frag.connectionErrorMessage.setText(errorMsg == null || errorMsg.isEmpty()
                                    ? frag.getString(StringResources.connection_error_message)
                                    : errorMsg);
                        if (frag.skeletonList != null)
                            frag.skeletonList.setVisibility(View.GONE);
                        if (frag.progressBar != null)
                            frag.progressBar.setVisibility(View.GONE);
                        if (frag.scrollView != null)
                            frag.scrollView.setVisibility(View.GONE);
                        if (frag.retryingLayout != null)
                            frag.retryingLayout.setVisibility(View.GONE);
                        frag.connectionErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollY) {
        HomeFragment frag = fragment;
        HomeViewModel vm = frag.viewModel;
        // A load already running, or a hasMore value that is not TRUE (including null), stops
        // paging.
        if (vm.isLoading || !Boolean.TRUE.equals(vm.hasMore.d()))
            return;

        // Load the next page when scrolled within 200px of the bottom.
        View child = v.getChildAt(0);
        // Triggers within 200px of the end: with content 3000px tall in an 800px viewport, scrollY
        // 2000 or more loads currentPage + 1.
        if (child != null && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight() - 200) {
            HomeViewModel vm2 = frag.viewModel;
            // The loading and hasMore checks are repeated just before requesting the next page.
            if (!vm2.isLoading) {
                Boolean more = (Boolean) vm2.hasMore.d();
                if (more != null && more.booleanValue())
                    vm2.loadPage(vm2.currentPage + 1, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh delegates wholly to the view model's reset; the swipe spinner is stopped
        // later by the status branches of onChanged.
        fragment.viewModel.reset();
    }

    @Override
    public void onResult(OperationResult result) {
        switch (caseId) {
            case 9: {
                HomeFragment frag = fragment;
                // isAdded is checked before requireActivity, which throws when the fragment has no
                // activity.
                if (!frag.isAdded()) return;
                // caseId 9 marks an add-to-cart result; the task re-checks isAdded on the UI
                // thread, since the fragment may detach before it runs.
                frag.requireActivity().runOnUiThread(new CartResultTask(frag, result, 0));
                return;
            }

            default: {
                HomeFragment frag = fragment;
                if (!frag.isAdded()) return;
                // Any other caseId, including the 10 used for the cart reload, is handled as a
                // cart-load result.
                frag.requireActivity().runOnUiThread(new CartResultTask(frag, result, 1));
                return;
            }
        }
    }
}
