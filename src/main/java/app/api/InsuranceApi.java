/*
 * Declares the insurance endpoints under the insurance/ sub-path. They cover reference lists of
 * types, companies, brands and models, the user's vehicles, quick photo submissions, submission
 * history, quote acceptance, drafts and manual submissions. The paths have no leading slash, so
 * Retrofit appends them under the base URL's directory rather than the host root.
 */
package app.api;

import I4.E_2;
import I4.O_2;

import com.shop.pelmetix.models.AcceptQuoteBody;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.DeleteUserVehicleBody;
import com.shop.pelmetix.models.InsuranceBrand;
import com.shop.pelmetix.models.InsuranceCompany;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceModel;
import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.models.InsuranceTypesResponse;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.SaveDraftResponse;
import com.shop.pelmetix.models.SaveUserVehicleBody;
import com.shop.pelmetix.models.UserVehicle;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InsuranceApi {

    @GET("insurance/get_types.php")
    Call<ApiResponse<InsuranceTypesResponse>> getInsuranceTypes();

    @GET("insurance/get_companies.php")
    Call<ApiResponse<List<InsuranceCompany>>> getInsuranceCompanies();

    /**
     * A null type drops the parameter from the query, so the server receives no brand filter.
     */
    @GET("insurance/get_brands.php")
    Call<ApiResponse<List<InsuranceBrand>>> getInsuranceBrands(@Query("type") String type);

    @GET("insurance/get_models.php")
    Call<ApiResponse<List<InsuranceModel>>> getInsuranceModels(@Query("brand_id") int brandId);

    @GET("insurance/get_vehicles.php")
    Call<ApiResponse<List<UserVehicle>>> getUserVehicles();

    @POST("insurance/save_vehicle.php")
    Call<ApiResponse<UserVehicle>> saveUserVehicle(@Body SaveUserVehicleBody body);

    /**
     * The Void type argument means callers get nothing back beyond the ApiResponse envelope.
     */
    @POST("insurance/delete_vehicle.php")
    Call<ApiResponse<Void>> deleteUserVehicle(@Body DeleteUserVehicleBody body);

    /**
     * Each MultipartBody.Part carries its own form name, while the six O_2 arguments take their
     * names from the annotations. Retrofit skips any part argument passed as null, so unused photo
     * slots or fields can be left out. The header interceptor keeps the multipart content type
     * rather than replacing it with JSON.
     */
    @retrofit2.http.Multipart
    @POST("insurance/submit_quick.php")
    Call<ApiResponse<InsuranceQuickSubmission>> submitQuickInsurance(
            @retrofit2.http.Part okhttp3.MultipartBody.Part photo1,
            @retrofit2.http.Part okhttp3.MultipartBody.Part photo2,
            @retrofit2.http.Part okhttp3.MultipartBody.Part photo3,
            @retrofit2.http.Part okhttp3.MultipartBody.Part photo4,
            @retrofit2.http.Part("plate_changed") O_2 plateChanged,
            @retrofit2.http.Part("had_claims") O_2 hadClaims,
            @retrofit2.http.Part("financial_claims") O_2 financialClaims,
            @retrofit2.http.Part("bodily_claims") O_2 bodilyClaims,
            @retrofit2.http.Part("driver_claims") O_2 driverClaims,
            @retrofit2.http.Part("note") O_2 note
    );

    /**
     * Both paging values are primitives and always appear in the query, for example
     * page=2&per_page=20.
     */
    @GET("insurance/get_submissions.php")
    Call<ApiResponse<List<InsuranceQuickSubmission>>> getInsuranceSubmissions(
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    /**
     * id is a long, so identifiers above the int range still reach the server.
     */
    @GET("insurance/get_submission.php")
    Call<ApiResponse<InsuranceQuickSubmission>> getInsuranceSubmission(@Query("id") long id);

    /**
     * Accepts a priced insurance quote and returns the payment request data.
     */
    @POST("insurance/accept_quote.php")
    Call<ApiResponse<PaymentRequestData>> acceptQuote(@Body AcceptQuoteBody body);

    // Saves an in-progress insurance form as a draft.
    @POST("insurance/save_draft.php")
    Call<ApiResponse<SaveDraftResponse>> saveInsuranceDraft(@Body InsuranceDraft draft);

    // Submits an insurance form filled in manually.
    @POST("insurance/submit_manual.php")
    Call<ApiResponse<InsuranceQuickSubmission>> submitManualInsurance(@Body Map<String, Object> body);

}
