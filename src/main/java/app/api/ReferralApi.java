/*
 * Retrofit calls for claiming a referral coupon, reading referral status and fetching the special
 * offer. None of them take parameters.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.ReferralCouponClaimResponse;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.models.SpecialOfferData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ReferralApi {

    /**
     * Sent as a POST with an empty body.
     */
    @POST("claim_referral_coupon.php")
    Call<ApiResponse<ReferralCouponClaimResponse>> claimReferralCoupon();

    @GET("get_referral_status.php")
    Call<ApiResponse<ReferralStatus>> getReferralStatus();

    @GET("get_special_offer.php")
    Call<ApiResponse<SpecialOfferData>> getSpecialOffer();

}
