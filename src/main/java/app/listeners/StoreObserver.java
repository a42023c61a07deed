/*
 * Connects the store screen to its view model through one class that serves as refresh, LiveData
 * observer, fragment-result and shop-item callback. The type given at construction decides which
 * onChanged branch runs. Pull-to-refresh reloads the store detail, and a successful result bundle
 * resets paging and reloads the products. Each observed value updates its own part of the screen:
 * cart quantities and badge, cart action toasts, load and error states, the coming-soon dialog,
 * the store header and home sections, and the review list, stats and load-more button. Applying
 * new home data (type 11) also starts a product load.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShopItemCallback;
import app.cart2.TaggedCallback;
import app.pelmetix.handlers.ResultHandler;
import app.plate.ProductSectionView;
import app.refresh.RefreshListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.shop.dispatch.ResultListener;
import app.status.StatusMapper;
import format.StringFormatter;
import app.viewmodel.ProductViewModel;
import app.viewmodel.StoreState;

import com.google.android.material.appbar.AppBarLayout;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.ReviewListResponse;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.models.StoreHomeData;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.shop.pelmetix.utils.LocationStatus;
import app.dialog.DialogParams;
import compat.CompatHelper;

/**
 * Every instance reads and writes fields of the same StoreActivity, so observers of different
 * types share its state, for example requestCache, storeHomeData and the loading flag in
 * storeViewModel.
 */
public final class StoreObserver implements RefreshListener, Observer, ShopItemCallback, ResultListener {

    /**
     * Each branch casts obj to its own expected type, so an instance must observe LiveData of that
     * type or onChanged throws ClassCastException.
     */
    public final int type;
    public final StoreActivity activity;

    public StoreObserver(StoreActivity storeActivity, int type) {
        this.type = type;
        this.activity = storeActivity;
    }


    @Override
    public final void onRefresh() {
        StoreActivity storeActivity = this.activity;
        // Reloads using the activity's stored id. Nothing here stops the refresh spinner; the type
        // 7 and type 10 branches clear it later.
        storeActivity.storeViewModel.loadProductDetail(storeActivity.storeId);
    }

    @Override
    public final void onResult(Bundle bundle, String key) {
        StoreActivity storeActivity = this.activity;
        // Work runs only when "success" is true; a missing key counts as false, and the key
        // argument is not used.
        if (bundle.getBoolean("success", false)) {
            ProductViewModel productViewModel = storeActivity.storeViewModel;
            int storeId = storeActivity.storeId;
            // Order matters: cartLoadState gets an empty list, page goes back to 1 and
            // wishlistState gets FALSE before loadProducts, so the reload runs against reset
            // paging state.
            productViewModel.cartLoadState.j(new ArrayList());
            productViewModel.page = 1;
            productViewModel.wishlistState.j(Boolean.FALSE);
            productViewModel.loadProducts(storeId, true);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        StoreActivity storeActivity = this.activity;
        switch (this.type) {
            case 1:
                // A null map is ignored and the previous quantities stay in place.
                Map map = (Map) obj;
                if (map == null) {
                    return;
                } else {
                    // requestCache is cleared and refilled in place rather than replaced, so any
                    // holder of that map sees the new contents. The same map is then handed to the
                    // home sections controller.
                    HashMap cartQuantities = storeActivity.requestCache;
                    cartQuantities.clear();
                    cartQuantities.putAll(map);
                    storeActivity.homeSectionsController.updateCartQuantities(cartQuantities);
                    return;
                }
            case 2:
                // A count above zero shows the badge with that number (3 shows "3"), while zero or
                // a negative count hides it. A null count or a missing tvCartBadge view leaves the
                // badge unchanged.
                Integer cartCount = (Integer) obj;
                if (cartCount != null) {
                    int cartCountValue = cartCount.intValue();
                    TextView badgeView = (TextView) storeActivity.findViewById(ViewIds.tvCartBadge);
                    if (badgeView != null) {
                        if (cartCountValue > 0) {
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setText(String.valueOf(cartCountValue));
                            return;
                        }
                        badgeView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Same badge logic as type 2 on the same view, driven by another count. Whichever
                // of the two emits last decides what the badge shows.
                Integer itemCount = (Integer) obj;
                if (itemCount != null) {
                    int itemCountValue = itemCount.intValue();
                    TextView cartBadge = (TextView) storeActivity.findViewById(ViewIds.tvCartBadge);
                    if (cartBadge != null) {
                        if (itemCountValue > 0) {
                            cartBadge.setVisibility(View.VISIBLE);
                            cartBadge.setText(String.valueOf(itemCountValue));
                            return;
                        }
                        cartBadge.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // The toasts use the activity held as target by storeActionHandler, not
                // storeActivity directly.
                StoreState storeState = (StoreState) obj;
                if (storeState != null) {
                    TaggedCallback cartFeedbackHelper = storeActivity.storeActionHandler;
                    // 0: add to cart, 1: update cart, 2: remove from cart
                    int action = StatusMapper.ordinalOf(storeState.code);
                    StoreActivity toastContext = (StoreActivity) cartFeedbackHelper.target;
                    String errorMessage = storeState.message;
                    boolean success = storeState.success;
                    String text;
                    // A server message wins over the fixed string: a failed add with message "Out
                    // of stock" shows that text, while a null message shows
                    // error_add_to_cart_failed.
                    if (action == 0) {
                        if (success) {
                            Toast.makeText(toastContext, StringResources.added_to_cart_success, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (errorMessage != null) {
                            text = errorMessage;
                        } else {
                            text = toastContext.getString(StringResources.error_add_to_cart_failed);
                        }
                        Toast.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A successful update shows nothing; only a failed update toasts.
                    if (action == 1) {
                        if (success) {
                            return;
                        }
                        if (errorMessage != null) {
                            text = errorMessage;
                        } else {
                            text = toastContext.getString(StringResources.error_update_cart_failed);
                        }
                        Toast.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A successful removal is silent too, and an ordinal outside 0 to 2 falls
                    // through with no toast.
                    if (action == 2 && !success) {
                        if (errorMessage != null) {
                            text = errorMessage;
                        } else {
                            text = toastContext.getString(StringResources.error_remove_from_cart_failed_short);
                        }
                        Toast.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Runs for every type without its own case, such as 0, 5, 6 or 8, and treats obj
                // as the reviews has-more flag.
                Boolean hasMore = (Boolean) obj;
                View loadMoreButton = storeActivity.loadMoreReviewsButton;
                if (loadMoreButton == null || hasMore == null) {
                    return;
                }
                // The button is visible only when hasMore is true and loading is false; any other
                // pair hides it. loading is read once when the flag changes, not observed.
                boolean loading = storeActivity.storeViewModel.loading;
                loadMoreButton.setVisibility(hasMore.booleanValue() && !loading ? View.VISIBLE : View.GONE);
                return;
            case 13:
                // A null list is treated as empty, so the adapter is cleared and the no-reviews
                // text is shown.
                List reviews = (List) obj;
                if (reviews == null) {
                    reviews = Collections.emptyList();
                }
                storeActivity.storeReviewsAdapter.submitList(reviews);
                View noReviewsView = storeActivity.noReviewsText;
                if (noReviewsView != null) {
                    noReviewsView.setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // The reviews card is made visible whenever a list arrives, even an empty one.
                View reviewsCard = storeActivity.reviewsCard;
                if (reviewsCard != null) {
                    reviewsCard.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                // Loading shows the skeleton, hides the error layout and expands the app bar
                // without animation. Success and error hide the skeleton and stop the refresh
                // spinner.
                LocationStatus locationStatus = (LocationStatus) obj;
                if (locationStatus != null) {
                    if (locationStatus.isLoading()) {
                        storeActivity.showContentOrSkeleton(true);
                        storeActivity.errorLayout.setVisibility(View.GONE);
                        AppBarLayout appBarLayout = storeActivity.appBar;
                        if (appBarLayout != null) {
                            appBarLayout.setVisibility(View.VISIBLE);
                            storeActivity.appBar.setExpanded(true, false);
                            return;
                        }
                        return;
                    }
                    if (locationStatus.isSuccess()) {
                        storeActivity.showContentOrSkeleton(false);
                        storeActivity.swipeRefreshLayout.setRefreshing(false);
                        return;
                    } else {
                        if (locationStatus.isError()) {
                            storeActivity.showContentOrSkeleton(false);
                            storeActivity.swipeRefreshLayout.setRefreshing(false);
                            String statusText = locationStatus.text;
                            // A null text falls back to error_unknown, so showError always
                            // receives a message.
                            if (statusText == null) {
                                statusText = storeActivity.getString(StringResources.error_unknown);
                            }
                            storeActivity.showError(statusText);
                            return;
                        }
                        // A status that is neither loading, success nor error changes nothing.
                        return;
                    }
                }
                return;
            case 9:
                String errorText = (String) obj;
                // A null string is skipped, so showError is called only with a message.
                if (errorText != null) {
                    storeActivity.showError(errorText);
                }
                return;
            case 10:
                String errorCode = (String) obj;
                if (errorCode == null) {
                    return;
                }
                // Only the exact code "STORE_COMING_SOON" is acted on; this branch ignores any
                // other code.
                if (!"STORE_COMING_SOON".equals(errorCode)) {
                    return;
                }
                // The skeleton and refresh spinner are cleared first so the dialog does not sit
                // over a loading screen.
                storeActivity.showContentOrSkeleton(false);
                storeActivity.swipeRefreshLayout.setRefreshing(false);
                ResultHandler materialAlertDialogBuilder = new ResultHandler(storeActivity);
                DialogParams alertDialogBuilder = (DialogParams) materialAlertDialogBuilder.target;
                alertDialogBuilder.title = "بزودی";
                alertDialogBuilder.message = "این فروشگاه هنوز راه‌اندازی نشده و بزودی فعال خواهد شد.\nلطفاً بعداً مراجعه کنید.";
                // Confirming goes to CancelServiceListener type 8 and cancelling to
                // ExitOnCancelListener type 1, both given the activity, so each way of dismissing
                // the dialog has a handler.
                materialAlertDialogBuilder.setPositiveButtonText("باشه", new CancelServiceListener(storeActivity, 8));
                alertDialogBuilder.cancelListener = new ExitOnCancelListener(storeActivity, 1);
                materialAlertDialogBuilder.show();
                return;
            case 11:
                // Null data is ignored. Otherwise the data is stored on the activity before use,
                // so other code reading storeHomeData sees the latest value.
                StoreHomeData homeData = (StoreHomeData) obj;
                if (homeData == null) {
                    return;
                }
                storeActivity.storeHomeData = homeData;
                Store store = storeActivity.storeHomeData.getStore();
                if (store != null) {
                    // toolbarTitle is always saved, but it is passed on through x() only when
                    // reviewsRequested is set and x() is not null.
                    storeActivity.toolbarTitle = store.getName();
                    if (storeActivity.reviewsRequested && storeActivity.x() != null) {
                        storeActivity.x().v(storeActivity.toolbarTitle);
                    }
                    storeActivity.storeNameView.setText(store.getName());
                    TextView ratingView = storeActivity.ratingView;
                    ratingView.setText(String.valueOf(store.getRating()));
                    TextView deliveryFeeView = storeActivity.deliveryFeeView;
                    int deliveryFee = store.getDeliveryFee();
                    // A fee of exactly 0 shows a fixed label. Any other value, including a
                    // negative one, goes through formatPrice.
                    String deliveryFeeText = deliveryFee == 0 ? "رایگان" : FormatUtils.formatPrice(deliveryFee);
                    deliveryFeeView.setText(deliveryFeeText);
                    if (store.isOpen()) {
                        storeActivity.openStatusView.setText(StringResources.store_open);
                        storeActivity.openStatusView.setTextColor(storeActivity.getColor(ColorRes.green_500));
                    } else {
                        storeActivity.openStatusView.setText(StringResources.store_closed);
                        storeActivity.openStatusView.setTextColor(storeActivity.getColor(ColorRes.red_500));
                    }
                    // The Glide request is built only for a non-empty logo; with a null or empty
                    // logo, storeLogoView is not touched.
                    if (store.getLogo() != null && !store.getLogo().isEmpty()) {
                        com.bumptech.glide.q_2 logoRequest = (com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(storeActivity).c(storeActivity).u(store.getLogo()).s(160, 160)).e()).t(DrawableRes.bg_avatar_circle);
                        logoRequest.O(storeActivity.storeLogoView);
                    }
                    // The area line follows a fixed priority: citywide first, then multiple
                    // service areas, then a single non-empty neighborhood name. If none applies,
                    // the line is hidden.
                    if (store.isCitywide()) {
                        storeActivity.neighborhoodView.setText("🌐 سراسری — خدمت‌رسانی به تمام محله‌ها");
                        storeActivity.neighborhoodView.setVisibility(View.VISIBLE);
                    } else if (store.hasMultipleServiceAreas()) {
                        String coveredNeighborhoods = store.getServiceAreaNames();
                        storeActivity.neighborhoodView.setText("📍 محله‌های تحت پوشش: " + coveredNeighborhoods);
                        storeActivity.neighborhoodView.setVisibility(View.VISIBLE);
                    } else if (store.getNeighborhoodName() != null && !store.getNeighborhoodName().isEmpty()) {
                        storeActivity.neighborhoodView.setText("📍 " + store.getNeighborhoodName());
                        storeActivity.neighborhoodView.setVisibility(View.VISIBLE);
                    } else {
                        storeActivity.neighborhoodView.setVisibility(View.GONE);
                    }
                }
                // Without banners the controller still gets an empty list, so banners from an
                // earlier load are cleared rather than left behind.
                if (storeActivity.storeHomeData.hasBanners()) {
                    storeActivity.bannerContainer.setVisibility(View.VISIBLE);
                    storeActivity.bannerController.setBanners(storeActivity.storeHomeData.getBanners());
                } else {
                    storeActivity.bannerContainer.setVisibility(View.GONE);
                    storeActivity.bannerController.setBanners(Collections.emptyList());
                }
                if (storeActivity.storeHomeData.hasCategories()) {
                    List categories = storeActivity.storeHomeData.getCategories();
                    storeActivity.categoriesContainer.setVisibility(View.VISIBLE);
                    ((TextView) storeActivity.categoriesHeader.findViewById(ViewIds.tvSectionTitle)).setText(StringResources.store_categories);
                    ImageView sectionIcon = (ImageView) storeActivity.categoriesHeader.findViewById(ViewIds.imgSectionIcon);
                    sectionIcon.setImageResource(DrawableRes.ic_categories);
                    sectionIcon.setVisibility(View.VISIBLE);
                    storeActivity.categoriesHeader.findViewById(ViewIds.tvSeeAll).setVisibility(View.GONE);
                    CompatHelper.setupList(storeActivity.categoriesList, 0);
                    // Remove every existing item decoration before adding the spacing one
                    while (storeActivity.categoriesList.getItemDecorationCount() > 0) {
                        RecyclerView recyclerView = storeActivity.categoriesList;
                        int itemDecorationCount = recyclerView.getItemDecorationCount();
                        if (itemDecorationCount <= 0) {
                            throw new IndexOutOfBoundsException(StringFormatter.padLeft(itemDecorationCount,
                                    "0 is an invalid index for size "));
                        }
                        int itemDecorationCount1 = recyclerView.getItemDecorationCount();
                        if (itemDecorationCount1 <= 0) {
                            throw new IndexOutOfBoundsException(StringFormatter.padLeft(itemDecorationCount1,
                                    "0 is an invalid index for size "));
                        }
                        // Removing index 0 until the count reaches zero empties the list. Clearing
                        // first stops each new home-data value from stacking one more spacing
                        // decoration.
                        recyclerView.removeItemDecorationAt(0);
                    }
                    storeActivity.categoriesList.addItemDecoration(new ItemSpacingDecoration());
                    storeActivity.categoriesList.setAdapter(storeActivity.productLoadingHelper);
                    storeActivity.productLoadingHelper.submitList(categories);
                } else {
                    // Only the container is hidden; the categories list keeps whatever its adapter
                    // last received.
                    storeActivity.categoriesContainer.setVisibility(View.GONE);
                }
                // All four product sections follow the same rule: a present, non-empty list shows
                // the section with its products, while a false flag or a null or empty list hides
                // it. For example, hasMostViewed true with an empty list still hides the featured
                // section.
                List featuredProducts = storeActivity.storeHomeData.hasMostViewed()
                        ? storeActivity.storeHomeData.getMostViewed() : null;
                ProductSectionView featuredSection = (ProductSectionView) storeActivity.homeSectionsController.featuredSection;
                if (featuredProducts != null && !featuredProducts.isEmpty()) {
                    featuredSection.showContent();
                    featuredSection.setProducts(featuredProducts);
                } else {
                    featuredSection.hideContent();
                }
                List bestSellers = storeActivity.storeHomeData.hasBestSellers()
                        ? storeActivity.storeHomeData.getBestSellers() : null;
                ProductSectionView bestSellersSection = (ProductSectionView) storeActivity.homeSectionsController.bestSellersSection;
                if (bestSellers != null && !bestSellers.isEmpty()) {
                    bestSellersSection.showContent();
                    bestSellersSection.setProducts(bestSellers);
                } else {
                    bestSellersSection.hideContent();
                }
                List newProducts = storeActivity.storeHomeData.hasNewest()
                        ? storeActivity.storeHomeData.getNewest() : null;
                ProductSectionView newProductsSection = (ProductSectionView) storeActivity.homeSectionsController.newProductsSection;
                if (newProducts != null && !newProducts.isEmpty()) {
                    newProductsSection.showContent();
                    newProductsSection.setProducts(newProducts);
                } else {
                    newProductsSection.hideContent();
                }
                List discountedProducts = storeActivity.storeHomeData.hasAmazingDiscounts()
                        ? storeActivity.storeHomeData.getAmazingDiscounts() : null;
                ProductSectionView discountedSection = (ProductSectionView) storeActivity.homeSectionsController.discountedSection;
                if (discountedProducts != null && !discountedProducts.isEmpty()) {
                    discountedSection.showContent();
                    discountedSection.setProducts(discountedProducts);
                } else {
                    discountedSection.hideContent();
                }
                // The product load starts only after the header and sections are applied, and it
                // runs again for every new home-data value.
                storeActivity.storeViewModel.loadProducts(storeActivity.storeId, true);
                return;
            case 12:
                LocationStatus reviewsStatus = (LocationStatus) obj;
                if (reviewsStatus != null) {
                    // Only the progress view and the load-more button react here. When loading
                    // ends, the button is not shown again by this branch; only the has-more branch
                    // makes it visible.
                    boolean reviewsLoading = reviewsStatus.isLoading();
                    View progressView = storeActivity.storeReviewsProgress;
                    if (progressView != null) {
                        progressView.setVisibility(reviewsLoading ? View.VISIBLE : View.GONE);
                    }
                    if (reviewsLoading) {
                        View loadMoreView = storeActivity.loadMoreReviewsButton;
                        if (loadMoreView != null) {
                            loadMoreView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ReviewListResponse.ReviewStats reviewStats = (ReviewListResponse.ReviewStats) obj;
                if (reviewStats != null) {
                    TextView averageView = storeActivity.reviewAverageText;
                    if (averageView != null) {
                        // One decimal in the default locale: an average of 4.26 shows as "4.3",
                        // with a comma in locales that use one.
                        averageView.setText(String.format(Locale.getDefault(), "%.1f", Float.valueOf(reviewStats.getAverageRating())));
                    }
                    TextView countView = storeActivity.reviewCountText;
                    if (countView != null) {
                        // The total count fills review_count_format. Both views are optional and
                        // are null-checked independently.
                        countView.setText(storeActivity.getString(StringResources.review_count_format,
                                Integer.valueOf(reviewStats.getTotalReviews())));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
