/*
 * Retrofit calls to find specialists, create service requests, list and open one's own requests,
 * and cancel or rate them. Request ids here are long, while paging values are int.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.CreateServiceRequestResponse;
import com.shop.pelmetix.models.MyServiceRequestsResponse;
import com.shop.pelmetix.models.RequestActionResponse;
import com.shop.pelmetix.models.ServiceRequestDetail;
import com.shop.pelmetix.models.ServiceRequestInput;
import com.shop.pelmetix.models.SpecialistsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceRequestApi {

    /**
     * Every filter is boxed, so a null one is left out of the query. For example, categoryId 3
     * with the rest null gives get_specialists.php?category_id=3. offset and limit page the list.
     */
    @GET("get_specialists.php")
    Call<ApiResponse<SpecialistsResponse>> getSpecialists(
        @Query("category_id") Integer categoryId,
        @Query("city") String city,
        @Query("limit") Integer limit,
        @Query("offset") Integer offset,
        @Query("sort") String sort);

    @POST("create_service_request.php")
    Call<ApiResponse<CreateServiceRequestResponse>> createServiceRequest(@Body ServiceRequestInput body);

    /**
     * page and per_page are ints and always sent; a null status is omitted.
     */
    @GET("get_my_service_requests.php")
    Call<ApiResponse<MyServiceRequestsResponse>> getMyServiceRequests(
        @Query("page") int page,
        @Query("per_page") int perPage,
        @Query("status") String status);

    @GET("get_service_request.php")
    Call<ApiResponse<ServiceRequestDetail>> getServiceRequest(@Query("request_id") long requestId);

    /**
     * Cancel and rate both post a free-form map and get the same RequestActionResponse back.
     */
    @POST("cancel_service_request.php")
    Call<ApiResponse<RequestActionResponse>> cancelServiceRequest(@Body Map<String, Object> body);

    @POST("rate_service_request.php")
    Call<ApiResponse<RequestActionResponse>> rateServiceRequest(@Body Map<String, Object> body);

}
