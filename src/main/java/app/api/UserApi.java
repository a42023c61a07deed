/*
 * Declares account endpoints: OTP login, user check, addresses, profile, logout, FCM registration,
 * notifications, referral codes, guest devices, wallet and coupons. The OTP and user-check calls
 * are the ones AuthInterceptor exempts from force-logout on 401. ReferralCheckResult is the reply
 * shape of checkReferralCode.
 */
package app.api;

import com.google.gson.annotations.SerializedName;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.CheckUserResponse;
import com.shop.pelmetix.models.DeleteAddressBody;
import com.shop.pelmetix.models.FcmTokenBody;
import com.shop.pelmetix.models.GuestDeviceResponse;
import com.shop.pelmetix.models.NotificationListResponse;
import com.shop.pelmetix.models.SendOtpResponse;
import com.shop.pelmetix.models.UpdateAddressBody;
import com.shop.pelmetix.models.UpdateProfileBody;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.models.UserCouponSummary;
import com.shop.pelmetix.models.UserWallet;
import com.shop.pelmetix.models.UserWalletTransactionsResponse;
import com.shop.pelmetix.models.VerifyOtpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User-account + auxiliary Retrofit endpoints.
 */
public interface UserApi {

    /**
     * A 401 here is returned as-is. AuthInterceptor matches the last path segment send_otp.php
     * against its exempt list and skips clearing the session.
     */
    @POST("send_otp.php")
    Call<ApiResponse<SendOtpResponse>> sendOtp(@Body Map<String, String> body);

    @POST("verify_otp.php")
    Call<ApiResponse<VerifyOtpResponse>> verifyOtp(@Body Map<String, String> body);

    /**
     * The 401 exemption matches this exact segment, so renaming the path would make a 401 here
     * clear the session and evict the cache.
     */
    @POST("check_user.php")
    Call<ApiResponse<CheckUserResponse>> checkUser(@Body Map<String, String> body);

    @GET("get_addresses.php")
    Call<ApiResponse<List<Address>>> getAddresses();

    @POST("add_address.php")
    Call<ApiResponse<Address>> addAddress(@Body AddAddressBody body);

    @POST("update_address.php")
    Call<ApiResponse<Address>> updateAddress(@Body UpdateAddressBody body);

    @POST("delete_address.php")
    Call<ApiResponse<Object>> deleteAddress(@Body DeleteAddressBody body);

    @POST("update_profile.php")
    Call<ApiResponse<User>> updateProfile(@Body UpdateProfileBody body);

    /**
     * Unlike the OTP calls, logout.php is not exempt. A 401 here with a token still runs the
     * interceptor's session clearing and cache eviction.
     */
    @POST("logout.php")
    Call<ApiResponse<Object>> logout(@Body Map<String, String> body);

    /** Registers the device's FCM token with the server. */
    @POST("register_fcm_token.php")
    Call<ApiResponse<Void>> registerFcmToken(@Body FcmTokenBody body);

    /**
     * With a token present, this GET carries Authorization and is marked no-store, so each page is
     * fetched fresh from the server.
     */
    @GET("get_notifications.php")
    Call<ApiResponse<NotificationListResponse>> getNotifications(@Query("page") int page);

    @POST("mark_notification_read.php")
    Call<ApiResponse<Object>> markNotificationRead(@Body Map<String, Object> body);

    @POST("check_referral_code.php")
    Call<ApiResponse<ReferralCheckResult>> checkReferralCode(@Body Map<String, String> body);

    @POST("register_guest_device.php")
    Call<ApiResponse<GuestDeviceResponse>> registerGuestDevice(@Body Map<String, String> body);

    @GET("get_user_wallet.php")
    Call<ApiResponse<UserWallet>> getUserWallet();

    @GET("get_user_wallet_transactions.php")
    Call<ApiResponse<UserWalletTransactionsResponse>> getUserWalletTransactions(
            @Query("page") int page, @Query("limit") int limit);

    @GET("get_user_coupons.php")
    Call<ApiResponse<UserCouponSummary>> getUserCoupons();

    // ── Check referral result data class ─────────────────────────────────
    class ReferralCheckResult {
        /**
         * Gson fills these private fields by reflection from the JSON keys. A key missing from the
         * reply leaves valid false and the strings null.
         */
        @SerializedName("valid")         private boolean valid;
        @SerializedName("referrer_name") private String  referrerName;
        @SerializedName("message")       private String  message;

        /**
         * These are read-only accessors. The class has no setters, so the values are set only
         * through deserialization.
         */
        public final boolean isValid()        { return valid; }
        public final String  getReferrerName(){ return referrerName; }
        public final String  getMessage()     { return message; }
    }
}
