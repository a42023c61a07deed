/*
 * Declares the Retrofit endpoints for ads, saved and own ads, cart additions, reviews, reports, ad
 * categories, favourites and avatar upload. ApiService extends this interface, so ApiClient's
 * single Retrofit instance implements these methods against its base URL. Each request passes the
 * shared interceptors, which set Accept and Content-Type and add a Bearer Authorization header
 * whenever a token is stored.
 */
package app.api;

import I4.E_2;

import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.AdListResponse;
import com.shop.pelmetix.models.AddReviewBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.AddToCartData;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.AvatarUploadResponse;
import com.shop.pelmetix.models.ProductReview;
import com.shop.pelmetix.models.ReportAdRequest;
import com.shop.pelmetix.models.SubmitCategoryRequest;
import com.shop.pelmetix.models.ToggleFavoriteBody;
import com.shop.pelmetix.models.ToggleSaveAdResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Ad / favorite / review / cart / avatar endpoints.
 */
public interface AdApi {

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value in the
     * map. Without a token, the network interceptor gives this GET a public max-age of 120
     * seconds. With a token, it is marked no-cache, no-store.
     */
    @GET("get_ads.php")
    Call<ApiResponse<AdListResponse>> getAds(@QueryMap Map<String, String> params);

    @POST("increment_ad_view.php")
    Call<ApiResponse<Object>> incrementAdView(@Body AdIdRequest body);

    @POST("toggle_save_ad.php")
    Call<ApiResponse<ToggleSaveAdResult>> toggleSaveAd(@Body AdIdRequest body);

    @GET("get_saved_ads.php")
    Call<ApiResponse<List<Ad>>> getSavedAds();

    @GET("get_my_ads.php")
    Call<ApiResponse<List<Ad>>> getMyAds();

    /**
     * Shares its path with addToCartFields: callers pick the typed body or the untyped map, and
     * both decode into AddToCartData.
     */
    @POST("add_to_cart.php")
    Call<ApiResponse<AddToCartData>> addToCart(@Body AddToCartBody body);

    /**
     * Overload that accepts raw field values as an untyped Map.
     * Gson will serialise the Map into a JSON object.
     */
    @POST("add_to_cart.php")
    Call<ApiResponse<AddToCartData>> addToCartFields(@Body java.util.Map<String, Object> body);

    /** Submits a review for a product. */
    @retrofit2.http.POST("add_product_review.php")
    Call<ApiResponse<ProductReview>> addProductReview(@Body AddReviewBody body);

    @POST("report_ad.php")
    Call<ApiResponse<Object>> reportAd(@Body ReportAdRequest body);

    @GET("get_ad_categories.php")
    Call<ApiResponse<List<AdCategory>>> getAdCategories();

    @POST("submit_ad_category.php")
    Call<ApiResponse<Object>> submitAdCategory(@Body SubmitCategoryRequest body);

    @POST("toggle_favorite.php")
    Call<ApiResponse<Object>> toggleFavorite(@Body ToggleFavoriteBody body);

    @POST("toggle_favorite_store.php")
    Call<ApiResponse<Object>> toggleFavoriteStore(@Body Map<String, Object> body);

    @POST("add_store_review.php")
    Call<ApiResponse<ProductReview>> addStoreReview(@Body AddReviewBody body);

    /**
     * The part carries its own form name and content type, so the annotation names nothing. The
     * header interceptor copies the multipart body's content type instead of forcing
     * application/json.
     */
    @Multipart
    @POST("upload_avatar.php")
    Call<ApiResponse<AvatarUploadResponse>> uploadAvatar(@Part okhttp3.MultipartBody.Part file);
}
