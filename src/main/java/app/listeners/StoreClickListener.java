/*
 * Handles clicks on the store screen, and the action code given at construction picks the handler.
 * 0 opens MainActivity on the cart tab, and 1 opens the store detail screen with the store id and,
 * when known, its name. 2 closes the screen with a slide transition, and 3 opens the review sheet
 * for logged-in users only. 4 loads the next product page, and any other value retries after an
 * error by hiding the error layout and reloading through the store view model.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.cart2.WriteReviewSheet;
import app.res.StringResources;
import app.viewmodel.ProductViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreDetailActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class StoreClickListener implements View.OnClickListener {
    public final int action;
    public final StoreActivity activity;

    public StoreClickListener(StoreActivity storeActivity, int i) {
        this.action = i;
        this.activity = storeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StoreActivity storeActivity = this.activity;
                int i = StoreActivity.DEFAULT_VALUE;
                storeActivity.getClass();
                Intent intent = new Intent(storeActivity, (Class<?>) MainActivity.class);
                // The "open_tab" extra with the value "cart" is sent to MainActivity.
                intent.putExtra("open_tab", "cart");
                storeActivity.startActivity(intent);
                return;
            case 1:
                StoreActivity storeActivity2 = this.activity;
                int i2 = StoreActivity.DEFAULT_VALUE;
                storeActivity2.getClass();
                Intent intent2 = new Intent(storeActivity2, (Class<?>) StoreDetailActivity.class);
                intent2.putExtra("extra_store_id", storeActivity2.storeId);
                String str = storeActivity2.storeName;
                // The name extra is added only when a name is known; the id is always sent.
                if (str != null) {
                    intent2.putExtra("extra_store_name", str);
                }
                storeActivity2.startActivity(intent2);
                return;
            case 2:
                StoreActivity storeActivity3 = this.activity;
                int i3 = StoreActivity.DEFAULT_VALUE;
                storeActivity3.getClass();
                // The transition is set before finish() is called.
                FcmHelper.overrideSlideInLeft(storeActivity3);
                storeActivity3.finish();
                return;
            case 3:
                StoreActivity storeActivity4 = this.activity;
                // A guest gets a login-required toast instead of the review sheet.
                if (!storeActivity4.sessionManager.isLoggedIn()) {
                    Toast.makeText(storeActivity4, StringResources.toast_review_login_required, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    WriteReviewSheet.showDialog(storeActivity4.getSupportFragmentManager(), null, storeActivity4.storeId);
                    return;
                }
            case 4:
                StoreActivity storeActivity5 = this.activity;
                ProductViewModel productViewModel = storeActivity5.storeViewModel;
                boolean loading = productViewModel.loading;
                // No new page is requested while a load is in progress, so fast repeated triggers
                // do not skip pages.
                if (!loading) {
                    int storeId = storeActivity5.storeId;
                    if (!loading) {
                        // Load the next page only while more items are available
                        Boolean hasMore = (Boolean) productViewModel.wishlistState.d();
                        // The page number is raised before loadProducts is called, and only when
                        // the view model's flag says more items exist; a null flag stops paging.
                        if (hasMore != null && hasMore) {
                            productViewModel.page++;
                            productViewModel.loadProducts(storeId, false);
                        }
                    }
                }
                return;
            default:
                StoreActivity storeActivity6 = this.activity;
                int i4 = StoreActivity.DEFAULT_VALUE;
                // Retry: the error view is hidden and the app bar is shown again and expanded
                // without animation, before the store is reloaded by its id.
                storeActivity6.errorLayout.setVisibility(View.GONE);
                AppBarLayout appBarLayout = storeActivity6.appBar;
                if (appBarLayout != null) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    storeActivity6.appBar.setExpanded(true, false);
                }
                storeActivity6.storeViewModel.loadProductDetail(storeActivity6.storeId);
                return;
        }
    }
}
