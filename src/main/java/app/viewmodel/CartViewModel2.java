/*
 * Holds cart screen state and starts cart loads through the shared AppRepositoryHub. loadCarts
 * sets cartsState, then hands a kind 0 CartCallback2 to fetchAll; that callback fills carts,
 * cartsState, errorMessage and the badge. Action callbacks write actionState and call loadCarts
 * again.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

public final class CartViewModel2 extends AndroidViewModel {
    public final B_2 carts = new B_2();
    public final B_2 cartsState = new B_2();
    public final B_2 errorMessage = new B_2();
    public final B_2 actionState = new B_2();
    public final AppRepositoryHub repository;
    public final AppStateHolder cartBadge;

    public CartViewModel2(Application application) {
        super(application);
        this.repository = AppRepositoryHub.getInstance(application);
        SessionManager.getInstance(application);
        this.cartBadge = AppStateHolder.getInstance(application);
    }

    @Override
    public final void onCleared() {
    }

    public final void loadCarts() {
        // cartsState is set before the fetch starts, and the callback later replaces it with the
        // result state.
        this.cartsState.setValue(LocationStatus.empty());
        this.repository.fetchAll(new CartCallback2(this, 0));
    }
}
