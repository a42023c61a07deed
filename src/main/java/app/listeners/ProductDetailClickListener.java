/*
 * Dispatches clicks on the product detail screen by action code 0 to 7, plus a default. The
 * branches share product text through a chooser, add to cart after a variant check, add again only
 * below a stock and per-order limit, call the cart repository for the quantity control, open the
 * store screen, open the review sheet for logged-in users, load the next review page, close the
 * screen, and toggle a favorite. Each branch reads product, variant and view-model state from the
 * activity. Several of them return without action when no product is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductDetailData;
import com.shop.pelmetix.models.ProductVariant;
import com.shop.pelmetix.models.ToggleFavoriteBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.VariantViewHolder;

import app.cart2.WriteReviewSheet;
import app.res.StringResources;
import app.viewmodel.CartCallback;
import app.viewmodel.CartItemState;
import app.viewmodel.CartViewModel;
import app.viewmodel.ProductDetailCallback;
import app.api.ApiService;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final int action;
    public final ProductDetailActivity activity;

    public ProductDetailClickListener(ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Stays null unless the share branch finds a variant controller with a selection.
        ProductVariant selectedVariant = null;
        final ProductDetailActivity activity = this.activity;
        switch (action) {
            case 0: {
                final Product product = activity.product;
                if (product != null) {
                    // Typed as AndroidViewModel here; only its Application is used, to resolve the
                    // format strings.
                    final AndroidViewModel viewModel = activity.viewModel;
                    final VariantViewHolder variantController = activity.variantController;
                    if (variantController != null) {
                        selectedVariant = variantController.selectedVariant;
                    }
                    final ProductDetailData.StoreInfo storeInfo = activity.storeInfo;
                    int price;
                    if (selectedVariant != null) {
                        // A selected variant derives its price from the product's base price;
                        // otherwise the product's own effective price is used.
                        price = selectedVariant.getEffectivePrice(product.getPrice());
                    }
                    else {
                        price = product.getEffectivePrice();
                    }
                    final StringBuilder sb = new StringBuilder();
                    sb.append(product.getName());
                    sb.append("\n");
                    sb.append(viewModel.getApplication().getString(StringResources.product_share_price_label_format, FormatUtils.formatPrice(price)));
                    // The SKU line is added only for a non-null, non-empty SKU and the store line
                    // only when storeInfo is set, so a product without them shares just its name
                    // and price.
                    if (selectedVariant != null && selectedVariant.getSku() != null && !selectedVariant.getSku().isEmpty()) {
                        sb.append("\n");
                        sb.append(viewModel.getApplication().getString(StringResources.code_label, selectedVariant.getSku()));
                    }
                    if (storeInfo != null) {
                        sb.append("\n");
                        sb.append(viewModel.getApplication().getString(StringResources.store_name_label_format, storeInfo.getName()));
                    }
                    final String shareText = sb.toString();
                    final StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append("https://shop.example/product.php?id=");
                    // The link is the fixed prefix followed by the product id, e.g. id 42 appends
                    // "42".
                    urlBuilder.append(activity.product.getId());
                    final String productUrl = urlBuilder.toString();
                    final StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(shareText);
                    messageBuilder.append("\n\n\u0644\u06cc\u0646\u06a9 \u0645\u062d\u0635\u0648\u0644:\n");
                    messageBuilder.append(productUrl);
                    messageBuilder.append("\n\n\u0646\u0645\u0648\u0646\u0647 \u2014 \u0645\u0627\u0631\u06a9\u062a\u200c\u067e\u0644\u06cc\u0633");
                    final String message = messageBuilder.toString();
                    // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app
                    // that accepts shared text.
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", message);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.share_chooser_title)));
                }
                return;
            }
            case 1: {
                final Product product = activity.product;
                if (product != null) {
                    // Products with configured variants need a selected variant before adding;
                    // products without them go straight to addToCart.
                    if (product.hasConfiguredVariants() && activity.variantController.selectedVariant == null) {
                        Toast.makeText(activity, StringResources.toast_select_variant_first, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        activity.addToCart();
                    }
                }
                return;
            }
            case 2: {
                final Product product = activity.product;
                if (product != null) {
                    final ProductVariant variant = activity.variantController.selectedVariant;
                    int maxPerOrder;
                    // A null or non-positive maxPerOrder means no per-order cap. Example: a cap of
                    // 3 and stock of 10 give a limit of 3; no cap and stock of 5 give 5.
                    if (product.getMaxPerOrder() != null) {
                        maxPerOrder = product.getMaxPerOrder();
                    }
                    else {
                        maxPerOrder = 0;
                    }
                    int stock;
                    if (variant != null) {
                        stock = variant.getStock();
                    }
                    else {
                        stock = product.getStock();
                    }
                    final int limit = maxPerOrder > 0 ? Math.min(maxPerOrder, stock) : stock;
                    // addToCart runs only while selectedQuantity is strictly below the limit; at
                    // or above it the max-per-order toast is shown, even when stock is the tighter
                    // bound.
                    if (activity.selectedQuantity < limit) {
                        activity.addToCart();
                    }
                    else {
                        Toast.makeText(activity, StringResources.toast_max_per_order, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 3: {
                final int selectedQuantity = activity.selectedQuantity;
                // A quantity above 1 uses CartCallback mode 1 and exactly 1 uses mode 2; zero or
                // below does nothing.
                if (selectedQuantity > 1) {
                    final CartViewModel viewModel = activity.viewModel;
                    final int productId = activity.product.getId();
                    final Integer selectedVariantId = activity.variantController.getSelectedVariantId();
                    // Offline, this branch builds a failure state with code 2 and the no-internet
                    // message for cartActionState, while the exactly-1 branch below does nothing
                    // offline.
                    if (!GeneralUtils.isNetworkAvailable(viewModel.getApplication())) {
                        viewModel.cartActionState.j(CartItemState.failure(2, viewModel.getApplication().getString(StringResources.error_no_internet)));
                    }
                    else {
                        viewModel.repository.fetchAll(new CartCallback(productId, 1, viewModel, selectedVariantId));
                    }
                }
                else if (selectedQuantity == 1) {
                    final CartViewModel viewModel = activity.viewModel;
                    final int productId = activity.product.getId();
                    final Integer selectedVariantId = activity.variantController.getSelectedVariantId();
                    if (GeneralUtils.isNetworkAvailable(viewModel.getApplication())) {
                        viewModel.repository.fetchAll(new CartCallback(productId, 2, viewModel, selectedVariantId));
                    }
                }
                return;
            }
            case 4: {
                final Intent intent = new Intent(activity, StoreActivity.class);
                // Requires storeInfo to be set; its id and name travel as the store_id and
                // store_name extras.
                intent.putExtra("store_id", activity.storeInfo.getId());
                intent.putExtra("store_name", activity.storeInfo.getName());
                activity.startActivity(intent);
                FcmHelper.overrideSlideInRight(activity);
                return;
            }
            case 5: {
                if (activity.product != null) {
                    // A logged-out user gets only a toast; otherwise the review sheet opens for
                    // activity.productId with null as its third argument.
                    if (!activity.sessionManager.isLoggedIn()) {
                        Toast.makeText(activity, StringResources.toast_review_login_required, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        WriteReviewSheet.showDialog(activity.getSupportFragmentManager(), activity.productId, null);
                    }
                }
                return;
            }
            case 6: {
                final CartViewModel viewModel = activity.viewModel;
                // A tap while a page load is in progress is ignored, so the page counter is not
                // advanced twice.
                if (viewModel.loading) {
                    return;
                }
                final int productId = activity.productId;
                // The next page is requested only when hasMoreReviewsState holds TRUE, and the page
                // number is incremented before loadPage.
                if (Boolean.TRUE.equals(viewModel.hasMoreReviewsState.d())) {
                    ++viewModel.page;
                    viewModel.loadPage(productId, false);
                }
                return;
            }
            case 7: {
                // The slide-in-left transition is set up before finish.
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                return;
            }
            default: {
                // Every action code outside 0 to 7 lands here and toggles the favorite state.
                if (activity.product == null) {
                    return;
                }
                final CartViewModel viewModel = activity.viewModel;
                final int productId = activity.product.getId();
                if (!GeneralUtils.isNetworkAvailable(viewModel.getApplication())) {
                    // Offline, failure code 4 marks this favorite path, distinct from the quantity
                    // path's code 2.
                    viewModel.cartActionState.j(CartItemState.failure(4, viewModel.getApplication().getString(StringResources.error_no_internet)));
                }
                else {
                    final ToggleFavoriteBody body = new ToggleFavoriteBody(productId);
                    final ProductDetailCallback callback = new ProductDetailCallback(viewModel, 1);
                    final BaseRepository favorites = viewModel.repository.favoriteRepository;
                    // The toggle request comes from favoriteRepository.primary cast to ApiService
                    // and is enqueued with ProductDetailCallback mode 1.
                    favorites.enqueueCall(((ApiService) favorites.primary).toggleFavorite(body), callback);
                }
                return;
            }
        }
    }
}
