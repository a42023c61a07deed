/*
 * Serves CartFragment as both a LiveData observer and a refresh callback, with the branch picked
 * by kind. The cart-list branch stores the carts on the fragment, totals them, and switches
 * between the list and the empty panel. The load-state branch drives the progress bar and the
 * swipe spinner. The action branch shows result toasts. The count branch reloads the cart, or
 * defers the reload, when the shared cart count changes. onRefresh reloads for every kind.
 */
package app.cart2;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.List;

import app.refresh.DataCallback;
import app.res.StringResources;
import app.status.StatusMapper;
import app.viewmodel.CartActionState;
import com.shop.pelmetix.utils.LocationStatus;

public final class CartFragmentCallback implements Observer, DataCallback {
    public final int kind;
    public final CartFragment fragment;

    public CartFragmentCallback(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // Kinds follow the registrations in onViewCreated: 0 is the cart list, 1 the load state, 2
        // the action result, and any other kind the integer cart count.
        int mode = this.kind;
        CartFragment cartFragment = this.fragment;
        switch (mode) {
            case 0:
                List list = (List) obj;
                cartFragment.cartItems = list;
                if (list == null || list.isEmpty()) {
                    cartFragment.showEmptyState();
                    return;
                }
                // The total is the sum of each cart's getTotal; for example, carts of 1500 and
                // 2500 show formatPrice(4000).
                int total = 0;
                for (Cart cart : (List<Cart>) cartFragment.cartItems) {
                    total += cart.getTotal();
                }
                cartFragment.emptyState.setVisibility(View.GONE);
                cartFragment.storeList.setVisibility(View.VISIBLE);
                cartFragment.bottomBar.setVisibility(View.VISIBLE);
                cartFragment.totalPrice.setText(FormatUtils.formatPrice(total));
                // checkoutButton is filled from checkoutView only when that view is a
                // MaterialButton; otherwise the label is left untouched.
                if (cartFragment.checkoutButton == null) {
                    View view = cartFragment.checkoutView;
                    if (view instanceof MaterialButton) {
                        cartFragment.checkoutButton = (MaterialButton) view;
                    }
                }
                TextView checkoutText = cartFragment.checkoutButton;
                if (checkoutText != null) {
                    // Two or more carts use the checkout-all-stores string formatted with the
                    // count, so 3 carts insert 3. A single cart uses the plain checkout label.
                    if (cartFragment.cartItems.size() >= 2) {
                        int checkout_all_stores = StringResources.checkout_all_stores;
                        Object[] objArr = {Integer.valueOf(cartFragment.cartItems.size())};
                        cartFragment.checkoutButton.setText(cartFragment.getResources().getString(checkout_all_stores, objArr));
                    } else {
                        cartFragment.checkoutButton.setText(StringResources.checkout);
                    }
                }
                cartFragment.adapter.submitList(cartFragment.cartItems);
                return;
            case 1:
                LocationStatus locationStatus = (LocationStatus) obj;
                if (locationStatus == null) {
                    return;
                }
                List items = cartFragment.cartItems;
                // hasItems is 1 when carts are already loaded, so a reload keeps the list on
                // screen.
                int hasItems = (items == null || items.isEmpty()) ? 0 : 1;
                // The status maps to 0, 1 or 2. Value 0 shows loading, 1 hides both indicators,
                // and 2 hides them, shows the empty panel and shows a toast; any other value does
                // nothing.
                int status = StatusMapper.ordinal(locationStatus.kind);
                // With no carts, the full progress bar shows and the list hides. With carts, the
                // bar stays hidden and only the swipe spinner runs.
                if (status == 0) {
                    View progressView = cartFragment.progressBar;
                    if (progressView != null) {
                        progressView.setVisibility(hasItems != 0 ? View.GONE : View.VISIBLE);
                    }
                    if (hasItems == 0) {
                        View listView = cartFragment.storeList;
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                        }
                    }
                    SwipeRefreshLayout swipeRefreshLayout = cartFragment.swipeRefresh;
                    if (swipeRefreshLayout != null && hasItems != 0) {
                        swipeRefreshLayout.setRefreshing(true);
                        return;
                    }
                    return;
                }
                if (status == 1) {
                    View progressView = cartFragment.progressBar;
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    SwipeRefreshLayout swipeRefreshLayout2 = cartFragment.swipeRefresh;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setRefreshing(false);
                        return;
                    }
                    return;
                }
                if (status != 2) {
                    return;
                }
                View progressView = cartFragment.progressBar;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                SwipeRefreshLayout swipeRefreshLayout3 = cartFragment.swipeRefresh;
                if (swipeRefreshLayout3 != null) {
                    swipeRefreshLayout3.setRefreshing(false);
                }
                // An error shows the empty panel even when carts were displayed before. The toast
                // uses the status text, or the generic server error when that text is null or
                // empty.
                cartFragment.showEmptyState();
                String str = locationStatus.text;
                Toast.makeText(cartFragment.requireContext(), (str == null || str.isEmpty()) ? cartFragment.getString(StringResources.error_server) : str, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                CartActionState cartActionState = (CartActionState) obj;
                if (cartActionState == null) {
                    return;
                }
                // A failed action toasts its own message, or the generic cart-update error when
                // the message is null or empty.
                if (!cartActionState.success) {
                    String str2 = cartActionState.message;
                    Toast.makeText(cartFragment.requireContext(), (str2 == null || str2.isEmpty()) ? cartFragment.getString(StringResources.error_cart_update) : str2, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mapped codes 0, 1 and 2 give the added, updated and removed toasts, and other
                // codes show nothing.
                int action = StatusMapper.ordinal(cartActionState.code);
                if (action == 0) {
                    Toast.makeText(cartFragment.requireContext(), StringResources.added_to_cart, Toast.LENGTH_SHORT).show();
                    return;
                } else if (action == 1) {
                    Toast.makeText(cartFragment.requireContext(), StringResources.cart_updated, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (action != 2) {
                        return;
                    }
                    Toast.makeText(cartFragment.requireContext(), StringResources.remove_from_cart, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                Integer num = (Integer) obj;
                if (num == null) {
                    return;
                }
                // The first count only sets cartCount. After that, a different count reloads at
                // once or sets pendingRefresh, and an equal count is simply stored. For example,
                // -1 then 3 only stores 3, while 3 then 4 before resume sets pendingRefresh.
                int previousCount = cartFragment.cartCount;
                if (previousCount != -1 && num.intValue() != previousCount) {
                    cartFragment.cartCount = num.intValue();
                    // 7 is the resumed lifecycle state
                    if (cartFragment.state >= 7) {
                        cartFragment.reloadCart();
                        return;
                    } else {
                        cartFragment.pendingRefresh = true;
                        return;
                    }
                }
                cartFragment.cartCount = num.intValue();
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout that onCreateView wired to kind 4.
        this.fragment.reloadCart();
    }
}
