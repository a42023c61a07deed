/*
 * Declares catalogue, search, location and store-page endpoints. The geo methods return V_2
 * directly, while the others decode into the ApiResponse wrapper.
 */
package app.api;

import I4.V_2;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.Category;
import com.shop.pelmetix.models.HomeData;
import com.shop.pelmetix.models.SearchResponse;
import com.shop.pelmetix.models.SpecialistCategoriesResponse;
import com.shop.pelmetix.models.StoreDetailData;
import com.shop.pelmetix.models.StoreHomeData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CatalogApi {

    /**
     * Retrofit omits a query parameter whose value is null, so passing null sends
     * get_home_data.php with no neighborhood_id at all.
     */
    @GET("get_home_data.php")
    Call<ApiResponse<HomeData>> getHomeData(@Query("neighborhood_id") Integer idOrNull);

    @GET("get_categories.php")
    Call<ApiResponse<List<Category>>> getCategories(@Query("parent_id") Integer idOrNull);

    /**
     * get_store.php matches none of the interceptor's personalised names, which include
     * get_store_home but not get_store. Without a token, this response may be cached publicly for
     * 120 seconds.
     */
    @GET("get_store.php")
    Call<ApiResponse<StoreDetailData>> getStore(@Query("store_id") int storeId);

    /**
     * page and per_page are primitives and are always sent. q and type are dropped from the URL
     * when null.
     */
    @GET("search.php")
    Call<ApiResponse<SearchResponse>> search(@Query("q") String q, @Query("type") String type, @Query("page") int page, @Query("per_page") int per_page);

    // Geo / location
    @GET("get_cities.php")
    Call<V_2> getCities();

    /**
     * Detects the user's city and neighbourhood from GPS coordinates.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("detect_neighborhood.php")
    Call<V_2> detectNeighborhood(
            @retrofit2.http.Field("latitude")  double lat,
            @retrofit2.http.Field("longitude") double lng,
            @retrofit2.http.Field("city_id")   int    cityId
    );

    /**
     * userOnly is an Integer, so it can be left null and then omitted. cityId is always sent.
     */
    @GET("get_neighborhoods.php")
    Call<V_2> getNeighborhoods(@Query("city_id") int cityId, @Query("user_only") Integer userOnly);

    // Specialist panel
    @GET("get_specialist_categories.php")
    Call<ApiResponse<SpecialistCategoriesResponse>> getSpecialistCategories();

    // Store pages
    @GET("get_store_home.php")
    Call<ApiResponse<StoreHomeData>> getStoreHome(@Query("store_id") int storeId);

}
