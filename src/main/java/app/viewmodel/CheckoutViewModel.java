package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.shop.pelmetix.repository.AppRepositoryHub;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckoutViewModel extends AndroidViewModel {
    public final MutableLiveData checkoutData = new MutableLiveData();
    public final MutableLiveData checkoutItemsState = new MutableLiveData();
    public final MutableLiveData groupState = new MutableLiveData();
    public final MutableLiveData shippingState = new MutableLiveData();
    public final MutableLiveData paymentState = new MutableLiveData();
    public final MutableLiveData summaryState = new MutableLiveData();
    public final MutableLiveData codEligibility = new MutableLiveData();
    public final MutableLiveData codEligibilityState = new MutableLiveData();
    /**
     * Each flag tracks one request type. OrderCallback resets codEligibilityInFlight,
     * listLoadInFlight and orderInFlight when their results arrive.
     */
    public final AtomicBoolean codEligibilityInFlight = new AtomicBoolean(false);
    public final MutableLiveData orderResult = new MutableLiveData();
    public final AtomicBoolean listLoadInFlight = new AtomicBoolean(false);
    public final AtomicBoolean paymentInFlight = new AtomicBoolean(false);
    public final AtomicBoolean couponInFlight = new AtomicBoolean(false);
    public final AtomicBoolean orderInFlight = new AtomicBoolean(false);
    public int userDiamonds = 0;
    public final SavedStateHandle savedState;
    public final AppRepositoryHub repository;

    public CheckoutViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.repository = AppRepositoryHub.getInstance(application);
        Boolean isGroupMode = (Boolean) savedStateHandle.get("checkout_is_group_mode");
        // The diamond count is restored from saved state, so it survives process recreation. When
        // no value was saved, userDiamonds stays 0.
        Integer num = (Integer) savedStateHandle.get("checkout_user_diamonds");
        if (num != null) {
            this.userDiamonds = num;
        }
    }

    @Override
    public final void onCleared() {
    }
}
