/*
 * Read-only Retrofit lookups for a product's detail and for paged, sortable reviews of a store or
 * a product, both returned as ReviewListResponse.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.ProductDetailData;
import com.shop.pelmetix.models.ReviewListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductReviewApi {

    /**
     * A null sort is dropped from the query string, while store_id and page are ints and so are
     * always sent.
     */
    @GET("get_store_reviews.php")
    Call<ApiResponse<ReviewListResponse>> getStoreReviews(
        @Query("store_id") int storeId,
        @Query("page") int page,
        @Query("sort") String sort);


    // ── Products ──────────────────────────────────────────────────────────────

    @GET("get_product.php")
    Call<ApiResponse<ProductDetailData>> getProduct(@Query("product_id") int productId);


    // ── Reviews ───────────────────────────────────────────────────────────────

    @GET("get_product_reviews.php")
    Call<ApiResponse<ReviewListResponse>> getProductReviews(
        @Query("product_id") int productId,
        @Query("page") int page,
        @Query("sort") String sort);

}
