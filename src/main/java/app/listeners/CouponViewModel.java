package app.listeners;


import app.api.ApiClient;
import app.api.ApiService;
import app.network.ResponseHandler;
import com.shop.pelmetix.utils.LocationStatus;

/** View model of the government coupons screen. */
public final class CouponViewModel extends androidx.lifecycle.W_2 {

    /** Loading / error state of the screen. */
    public final androidx.lifecycle.B_2 loadingState = new androidx.lifecycle.B_2();
    /** Referral status. */
    public final androidx.lifecycle.B_2 statusData = new androidx.lifecycle.B_2();
    /** Result of a coupon claim. */
    public final androidx.lifecycle.B_2 claimResult = new androidx.lifecycle.B_2();

    public final ApiService api;

    /**
     * The API client is obtained once, when the view model is created.
     */
    public CouponViewModel() {
        api = ApiClient.getApiService();
    }

    /**
     * Loading state is set before the request is queued. The response goes to ResponseHandler with
     * code 22.
     */
    public void refresh() {
        loadingState.j(LocationStatus.loading());
        api.getReferralStatus().enqueue(new ResponseHandler(this, 22));
    }
}
