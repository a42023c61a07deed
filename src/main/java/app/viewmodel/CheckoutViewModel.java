/*
 * Holds checkout screen state that OrderCallback writes: the item list, cash-on-delivery
 * eligibility and the order result. The codEligibilityInFlight, listLoadInFlight and orderInFlight
 * flags are each cleared by the matching callback branch when its result arrives. The constructor
 * reads only saved state, keeping the user's diamond count.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;
import androidx.lifecycle.SavedStateHandle;

import com.shop.pelmetix.repository.AppRepositoryHub;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckoutViewModel extends AndroidViewModel {
    public final B_2 checkoutData = new B_2();
    public final B_2 checkoutItemsState = new B_2();
    public final B_2 groupState = new B_2();
    public final B_2 shippingState = new B_2();
    public final B_2 paymentState = new B_2();
    public final B_2 summaryState = new B_2();
    public final B_2 codEligibility = new B_2();
    public final B_2 codEligibilityState = new B_2();
    public final AtomicBoolean codEligibilityInFlight = new AtomicBoolean(false);
    public final B_2 orderResult = new B_2();
    public final AtomicBoolean listLoadInFlight = new AtomicBoolean(false);
    public final AtomicBoolean paymentInFlight = new AtomicBoolean(false);
    public final AtomicBoolean couponInFlight = new AtomicBoolean(false);
    public final AtomicBoolean orderInFlight = new AtomicBoolean(false);
    /**
     * Stays 0 unless the saved state holds a value under checkout_user_diamonds.
     */
    public int userDiamonds = 0;
    public final SavedStateHandle savedState;
    public final AppRepositoryHub repository;

    public CheckoutViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.repository = AppRepositoryHub.getInstance(application);
        Boolean isGroupMode = (Boolean) savedStateHandle.get("checkout_is_group_mode");
        Integer num = (Integer) savedStateHandle.get("checkout_user_diamonds");
        // A missing key leaves the default of 0. The cast means a non-Integer value stored under
        // that key throws ClassCastException.
        if (num != null) {
            this.userDiamonds = num;
        }
    }

    @Override
    public final void onCleared() {
    }
}
