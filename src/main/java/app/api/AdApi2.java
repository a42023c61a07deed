/*
 * Retrofit endpoint declarations for ads, activity logging, delivery confirmation, heartbeats,
 * wallet top-up, update checks and coupon validation. Every path is relative, so it resolves
 * against the Retrofit base URL. Retrofit builds the implementation, and each method only returns
 * a Call. No request goes out until the caller executes or enqueues that Call, and a Call runs
 * once. All but one response wrap a typed payload in ApiResponse.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCreateResult;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.CouponValidationResponse;
import com.shop.pelmetix.models.HeartbeatResponse;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.SpecialistApplicationResponse;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.models.UserTopupRequestBody;
import com.shop.pelmetix.models.ValidateCouponBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AdApi2 {

    // ── Ad CRUD ───────────────────────────────────────────────────────────────

    @Multipart
    @POST("post_ad.php")
    Call<ApiResponse<AdCreateResult>> postAd(
        @PartMap Map<String, RequestBody> fields,
        @Part List<MultipartBody.Part> images
    );

    /**
     * Uses the same multipart shape as postAd: each fields entry becomes a part named by its key,
     * then every images part is appended as built, in list order.
     */
    @Multipart
    @POST("edit_ad.php")
    Call<ApiResponse<AdCreateResult>> editAd(
        @PartMap Map<String, RequestBody> fields,
        @Part List<MultipartBody.Part> images
    );

    @POST("repost_ad.php")
    Call<ApiResponse<AdCreateResult>> repostAd(@Body AdIdRequest body);

    @POST("delete_ad.php")
    Call<ApiResponse<Object>> deleteAd(@Body AdIdRequest body);

    @GET("get_ad.php")
    Call<ApiResponse<Ad>> getAd(@Query("ad_id") int adId);

    /**
     * Unlike the other methods here, the reply is read as a bare Object, with no ApiResponse
     * wrapper around it.
     */
    @POST("log_activity.php")
    Call<Object> logActivity(@Body Map<String, Object> body);

    @POST("confirm_delivery.php")
    Call<ApiResponse<Object>> confirmDelivery(@Body Map<String, Object> body);

    @GET("get_specialist_application.php")
    Call<ApiResponse<SpecialistApplicationResponse>> getSpecialistApplication();

    // ── Miscellaneous ─────────────────────────────────────────────────────────

    @POST("heartbeat.php")
    Call<ApiResponse<HeartbeatResponse>> sendHeartbeat(@Body Map<String, String> body);

    @POST("wallet_topup_request.php")
    Call<ApiResponse<PaymentRequestData>> requestWalletTopup(@Body UserTopupRequestBody body);

    /**
     * version_code goes out as an int query parameter, so 7 gives check_update.php?version_code=7.
     */
    @GET("check_update.php")
    Call<ApiResponse<UpdateInfo>> checkUpdate(@Query("version_code") int versionCode);

    @POST("validate_coupon.php")
    Call<ApiResponse<CouponValidationResponse>> validateCoupon(@Body ValidateCouponBody body);

}
