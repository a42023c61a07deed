/*
 * Retrofit declarations for the order lifecycle: single orders and order groups, fetching and
 * cancelling orders, cash-on-delivery eligibility and conversion, payment requests with status and
 * cancellation, and return requests. These methods only describe requests, and nothing is sent
 * until a returned Call is executed or enqueued. Some POSTs take a loose Map body and others a
 * typed request class, and the Retrofit converter serializes both.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.CancelReturnBody;
import com.shop.pelmetix.models.CodEligibilityData;
import com.shop.pelmetix.models.ConvertToCodBody;
import com.shop.pelmetix.models.ConvertToCodData;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderGroupRequest;
import com.shop.pelmetix.models.OrderGroupResponse;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.models.PaymentCancelBody;
import com.shop.pelmetix.models.PaymentCancelData;
import com.shop.pelmetix.models.PaymentRequestBody;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.PaymentStatusData;
import com.shop.pelmetix.models.RequestReturnBody;
import com.shop.pelmetix.models.ReturnListResponse;
import com.shop.pelmetix.models.ReturnRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderApi {

    @POST("create_order.php")
    Call<ApiResponse<Order>> createOrder(@Body Map<String, Object> body);

    @POST("create_order_group.php")
    Call<ApiResponse<OrderGroupResponse>> createOrderGroup(@Body OrderGroupRequest body);

    @GET("get_order.php")
    Call<ApiResponse<Order>> getOrder(@Query("order_id") int orderId);

    /**
     * The interface fixes no cancellation keys, so the map holds whatever keys the caller puts in
     * it.
     */
    @POST("cancel_order.php")
    Call<ApiResponse<Object>> cancelOrder(@Body Map<String, Object> body);

    /**
     * Each params entry becomes a query parameter. Retrofit rejects a null key or value in the map
     * with an IllegalArgumentException when it builds the request.
     */
    @GET("get_orders.php")
    Call<ApiResponse<PaginatedData<Order>>> getOrders(@QueryMap Map<String, String> params);

    @POST("convert_to_cod.php")
    Call<ApiResponse<ConvertToCodData>> convertToCod(@Body ConvertToCodBody body);

    @GET("check_cod_eligibility.php")
    Call<ApiResponse<CodEligibilityData>> getCodEligibility();

    @POST("payment_request.php")
    Call<ApiResponse<PaymentRequestData>> requestPayment(@Body PaymentRequestBody body);

    @POST("payment_cancel.php")
    Call<ApiResponse<PaymentCancelData>> cancelPayment(@Body PaymentCancelBody body);

    @GET("payment_status.php")
    Call<ApiResponse<PaymentStatusData>> getPaymentStatus(@Query("payment_id") int paymentId);

    @POST("request_return.php")
    Call<ApiResponse<ReturnRequest>> requestReturn(@Body RequestReturnBody body);

    /**
     * page is always sent, while a null status is left out of the URL entirely: page 2 with a null
     * status gives get_returns.php?page=2.
     */
    @GET("get_returns.php")
    Call<ApiResponse<ReturnListResponse>> getReturns(
        @Query("page") int page,
        @Query("status") String status);

    @GET("get_return.php")
    Call<ApiResponse<ReturnRequest>> getReturn(@Query("return_id") int returnId);

    @POST("cancel_return.php")
    Call<ApiResponse<Object>> cancelReturn(@Body CancelReturnBody body);

}
