/*
 * Handles the two cart-screen buttons, chosen by the kind given at construction. One switches the
 * host activity's bottom navigation back to the home tab. The other starts checkout for the carts
 * the fragment holds, first setting the fragment's pendingRefresh flag so that the cart reloads
 * when the fragment is next shown or resumed.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.models.Cart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.material.navigation.NavigationBarView;
import app.res.ViewIds;

public final class CartClickListener implements View.OnClickListener {
    public final int kind;
    public final CartFragment fragment;

    public CartClickListener(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // CartFragment.onCreateView passes kind 0 to the start-shopping button and kind 1 to the
        // checkout button, and kind 1 lands in the default branch.
        int mode = this.kind;
        CartFragment cartFragment = this.fragment;
        switch (mode) {
            case 0:
                // Nothing happens when the fragment is not hosted by MainActivity or when that
                // activity's bottom navigation is null.
                if (cartFragment.getActivity() instanceof MainActivity) {
                    NavigationBarView navigationBar = ((MainActivity) cartFragment.getActivity()).bottomNavigation;
                    if (navigationBar != null) {
                        navigationBar.setSelectedItemId(ViewIds.nav_home);
                        return;
                    }
                    return;
                }
                return;
            default:
                List list = cartFragment.cartItems;
                // A null or empty cart list starts no checkout and leaves pendingRefresh
                // unchanged.
                if (list == null || list.isEmpty()) {
                    return;
                }
                cartFragment.pendingRefresh = true;
                // Two or more carts go to checkout as an integer list under "cart_ids", and a
                // single cart goes as one int under "cart_id". For example, carts with ids 4 and 9
                // send [4, 9], while a lone cart with id 4 sends 4.
                if (cartFragment.cartItems.size() >= 2) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = cartFragment.cartItems.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(((Cart) it.next()).getId()));
                    }
                    Intent intent = new Intent(cartFragment.getActivity(), CheckoutActivity.class);
                    intent.putIntegerArrayListExtra("cart_ids", arrayList);
                    cartFragment.startActivity(intent);
                    return;
                }
                Cart cart = (Cart) cartFragment.cartItems.get(0);
                Intent intent2 = new Intent(cartFragment.getActivity(), CheckoutActivity.class);
                intent2.putExtra("cart_id", cart.getId());
                cartFragment.startActivity(intent2);
                return;
        }
    }
}
