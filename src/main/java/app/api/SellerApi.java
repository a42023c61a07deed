/*
 * Retrofit calls for looking up a seller contact by ad_id, fetching a seller application, and
 * submitting seller or specialist applications as multipart forms.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.SellerApplicationResponse;
import com.shop.pelmetix.models.SellerContact;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface SellerApi {

    @GET("get_seller_contact.php")
    Call<ApiResponse<SellerContact>> getSellerContact(@Query("ad_id") int adId);

    @GET("get_seller_application.php")
    Call<ApiResponse<SellerApplicationResponse>> getSellerApplication();

    /**
     * Each fields entry becomes a part named by its key, followed by the front and then the back
     * identity document part. A null document part is skipped.
     */
    @Multipart
    @POST("apply_seller.php")
    Call<ApiResponse<Object>> applySeller(
        @PartMap Map<String, RequestBody> fields,
        @Part MultipartBody.Part idDocumentFront,
        @Part MultipartBody.Part idDocumentBack
    );

    /**
     * Same form shape as applySeller, posted to apply_specialist.php.
     */
    @Multipart
    @POST("apply_specialist.php")
    Call<ApiResponse<Object>> applySpecialist(
        @PartMap Map<String, RequestBody> fields,
        @Part MultipartBody.Part idDocumentFront,
        @Part MultipartBody.Part idDocumentBack
    );

}
