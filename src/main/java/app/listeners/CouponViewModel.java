package app.listeners;

import com.shop.heiwa.utils.LocationStatus;

import app.api.ApiClient;
import app.api.PelmetixApi;
import app.network.PelmetixResponseHandler;

/** View model of the government coupons screen. */
public final class CouponViewModel extends androidx.lifecycle.W_2 {

    /** Loading / error state of the screen. */
    public final androidx.lifecycle.B_2 loadingState = new androidx.lifecycle.B_2();
    /** Referral status. */
    public final androidx.lifecycle.B_2 statusData = new androidx.lifecycle.B_2();
    /** Result of a coupon claim. */
    public final androidx.lifecycle.B_2 claimResult = new androidx.lifecycle.B_2();

    public final PelmetixApi api;

    /**
     * The API client is obtained once, when the view model is created.
     */
    public CouponViewModel() {
        api = ApiClient.getPelmetixApi();
    }

    /**
     * Loading state is set before the request is queued. The response goes to PelmetixResponseHandler
     * with code 20.
     */
    public void refresh() {
        loadingState.j(LocationStatus.loading());
        api.getReferralStatus().enqueue(new PelmetixResponseHandler(this, 20));
    }
}
