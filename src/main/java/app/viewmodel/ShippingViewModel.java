/*
 * Requests getSpecialOffer through a process-wide PlainRepository and reports progress or errors
 * through methodsState, using the loading flag to stop duplicate requests. The repository is
 * created on first construction and reused by later instances. loadMethods hands the request to a
 * ShopDispatcher with action 6, which receives the result.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.res.StringResources;
import app.shop.dispatch.ShopDispatcher;

import com.shop.pelmetix.repository.PlainRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import app.api.ApiService;

public class ShippingViewModel extends androidx.lifecycle.a_2 {

    // Data states
    public final B_2 shippingState = new B_2();
    public final B_2 methodsState = new B_2();
    public final B_2 pendingState = new B_2();
    public final B_2 selectedState = new B_2();

    // Loading state to prevent duplicate requests
    public boolean loading = false;

    public final PlainRepository repository;

    public ShippingViewModel(@NonNull Application application) {
        super(application);
        // Lazily create the shared repository instance
        PlainRepository instance;
        // Locking on the class makes the null check and the creation one step, so two view models
        // built at once still share one instance.
        synchronized (PlainRepository.class) {
            if (PlainRepository.instance == null) {
                PlainRepository.instance = new PlainRepository(application.getApplicationContext(), 0);
            }
            instance = PlainRepository.instance;
        }
        repository = instance;
    }

    public final void loadMethods() {
        if (loading) return;
        // The network check comes before loading is set, so an offline attempt does not block a
        // later retry.
        if (!GeneralUtils.isNetworkAvailable(e())) {
            methodsState.j(LocationStatus.withText(e().getString(StringResources.error_no_internet)));
            return;
        }

        loading = true;
        methodsState.j(LocationStatus.empty());

        // Make the call
        ShopDispatcher safeCallback = new ShopDispatcher(this, 6);
        repository.execute(((ApiService) repository.api).getSpecialOffer(), safeCallback);
    }

}
