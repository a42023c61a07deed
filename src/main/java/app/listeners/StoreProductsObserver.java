/*
 * Keeps StoreProductsActivity's views in step with incoming values, reload requests and filter
 * results. B(Object) switches on the mode fixed at construction. Each instance therefore handles
 * one kind of value: cart count, product map, product list, load state, error text, or cart
 * operation result. c() reloads the products, and f(Bundle, String) copies price, category and
 * sort filters into the activity before reloading. All state read and written lives in the
 * activity; this class holds only its two final fields.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import app.viewmodel.StoreProductsState;

import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StoreProductsObserver implements androidx.lifecycle.C_2, E0.j_2, d0.Q_2 {

    public final StoreProductsActivity activity;

    // کدام callback اجرا شود
    public final int mode;

    /* =====================================================
     * Constructor
     * ===================================================== */

    public StoreProductsObserver(
            StoreProductsActivity activity,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
    }

    /* =====================================================
     * LiveData callback
     * ===================================================== */

    @Override
    public void B(Object o33) {

        StoreProductsActivity act =
                activity;

        // Modes 0, 3, 4, 5 and 6 are named; 1, 2 and any other value are read as cart operation
        // results. The value is cast to the type its mode expects, so a mode paired with the wrong
        // value type throws ClassCastException.
        switch (mode) {
            case 0:
                Integer cartCount = (Integer) o33;
                // A null count leaves the badge unchanged. A count of 0 or less hides the badge,
                // and a positive count shows it with the number, e.g. 3 shows "3".
                if (cartCount != null) {
                    int count = cartCount.intValue();
                    View view;
                    if (act.cartBadge != null) {
                        if (count > 0) {
                            view = act.cartBadge;
                            view.setVisibility(View.VISIBLE);
                            act.cartBadge.setText(String.valueOf(count));
                        } else {
                            view = act.cartBadge;
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 6:
                Map productMap = (Map) o33;
                if (productMap != null) {
                    // The map is replaced wholesale, so entries absent from the new map are
                    // dropped rather than kept. The adapter is then called across its whole
                    // current item count.
                    act.productsById.clear();
                    act.productsById.putAll(productMap);
                    if (act.adapter != null) {
                        int itemCount = act.adapter.a();
                        act.adapter.a.d(null, 0, itemCount);
                    }
                }
                break;
            case 3: // products list
                List list = (List) o33;
                // The list is cleared even for a null value, so null yields an empty product list.
                // The adapter gets a fresh ArrayList copy, so later changes to act.products do not
                // alter the list it was handed.
                act.products.clear();
                if (list != null) {
                    act.products.addAll(list);
                }
                if (act.adapter != null) {
                    act.adapter.n(new ArrayList(act.products));
                }
                break;
            case 5: // error message
                String errorMessage = (String) o33;
                // A null message does nothing. Otherwise, progress is hidden and the error layout
                // replaces both the list and the empty layout.
                if (errorMessage != null) {
                    act.showProgress(false);
                    act.errorLayout.setVisibility(View.VISIBLE);
                    act.productsList.setVisibility(View.GONE);
                    if (act.emptyLayout != null) {
                        act.emptyLayout.setVisibility(View.GONE);
                    }
                    act.errorText.setText(errorMessage);
                }
                break;
            case 4: // load state
                LocationStatus locationStatus0 = (LocationStatus) o33;
                if (locationStatus0 != null) {
                    // Loading only shows progress. Success and error both stop progress and the
                    // swipe refresh, but only success chooses between the list and the empty view.
                    if (locationStatus0.isLoading()) {
                        act.showProgress(true);
                    } else if (locationStatus0.isSuccess()) {
                        act.showProgress(false);
                        act.swipeRefresh.setRefreshing(false);
                        List loaded = (List) act.viewModel.productsState.d();
                        // A null or empty product list shows the empty view.
                        if (loaded != null && !loaded.isEmpty()) {
                            act.showEmpty(false);
                        } else {
                            act.showEmpty(true);
                        }
                        // The saved list position is restored only on page 1 and cleared once
                        // used, so a later success does not scroll back. With no layout manager
                        // attached yet, the state is kept for a later success.
                        if (act.viewModel.page ==
                                1 &&
                                act.layoutManagerState != null) {
                            if (act.productsList.getLayoutManager() != null) {
                                act.productsList.getLayoutManager() .onRestoreInstanceState(act.layoutManagerState);
                                act.layoutManagerState = null;
                            }
                        }
                    } else if (locationStatus0.isError()) {
                        act.showProgress(false);
                        act.swipeRefresh.setRefreshing(false);
                    }
                }
                break;
            default: // cart operation result
                StoreProductsState result = (StoreProductsState) o33;
                if (result != null) {
                    // The operation index comes from result.code. Indexes 0, 1 and 2 are handled,
                    // and any other index shows nothing.
                    int operation = v.e.c(result.code);
                    String message = result.message;
                    boolean success = result.success;
                    switch (operation) {
                        case 0: // Add to cart
                            // Adding reports both outcomes, while update and remove report only
                            // failure. A null message is replaced by the matching string resource.
                            if (success) {
                                Toast.makeText(act, StringResources.added_to_cart_success, Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                Toast.makeText(act, message == null ? act.getString(StringResources.error_add_to_cart_failed) : message, Toast.LENGTH_SHORT) .show();
                                break;
                            }
                        case 1: // Update cart
                            if (!success) {
                                Toast.makeText(act, message == null ? act.getString(StringResources.error_update_cart_failed) : message, Toast.LENGTH_SHORT) .show();
                            }
                            break;
                        case 2: // Remove from cart
                            if (!success) {
                                Toast.makeText(act, message == null ? act.getString(StringResources.error_remove_from_cart_failed_short) : message, Toast.LENGTH_SHORT) .show();
                            }
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void c() {
        activity.reloadProducts();
    }

    /* =====================================================
     * Fragment Result
     * ===================================================== */

    @Override
    public void f(
            Bundle b_8,
            String key
    ) {

        StoreProductsActivity act = activity;

        // Missing price keys give 0, and a missing category gives -1.
        act
                .filterMinPrice =
                b_8.getLong(
                        "min_price",
                        0
                );

        act
                .filterMaxPrice =
                b_8.getLong(
                        "max_price",
                        0
                );

        act
                .filterCategoryId =
                b_8.getInt(
                        "category_id",
                        -1
                );

        String sort =
                b_8.getString("sort");

        // A null or empty sort keeps the current filterSort and sortOrder; a present one sets both
        // to the same value.
        if (sort != null &&
                !sort.isEmpty()) {

            act
                    .filterSort =
                    sort;

            act
                    .sortOrder =
                    sort;
        }

        // Reloads after every result, whether or not a sort was given.
        act.reloadProducts();
    }
}
