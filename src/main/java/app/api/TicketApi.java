/*
 * Retrofit calls for support tickets that all target tickets.php and are told apart only by the
 * action value the caller passes; the interface fixes no action strings. Reads send their values
 * as query parameters, while create and reply send them as form-encoded POST fields. A null
 * optional value, such as store_id, is dropped.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.TicketCreateResponse;
import com.shop.pelmetix.models.TicketDetailResponse;
import com.shop.pelmetix.models.TicketListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketApi {

    // ── GET list ──────────────────────────────────────────────────────────────

    @GET("tickets.php")
    Call<ApiResponse<TicketListResponse>> getTicketList(
        @Query("action") String action,
        @Query("status") String status,
        @Query("page") int page);

    // ── POST create ───────────────────────────────────────────────────────────

    @POST("tickets.php")
    @FormUrlEncoded
    Call<ApiResponse<TicketCreateResponse>> createTicket(
        @Field("action") String action,
        @Field("category") String category,
        @Field("subject") String subject,
        @Field("message") String message,
        @Field("store_id") Integer storeId);

    /**
     * Shares getTicket's exact request shape but reads the reply as TicketDetailResponse instead
     * of a bare Object.
     */
    @GET("tickets.php")
    Call<ApiResponse<TicketDetailResponse>> getTicketDetail(
        @Query("action") String action,
        @Query("ticket_id") int ticketId);

    /**
     * ticket_id is an int field and is always sent, while a null message is left out of the form
     * body.
     */
    @POST("tickets.php")
    @FormUrlEncoded
    Call<ApiResponse<Object>> replyToTicket(
        @Field("action") String action,
        @Field("ticket_id") int ticketId,
        @Field("message") String message);

    @GET("tickets.php")
    Call<ApiResponse<Object>> getTicket(
        @Query("action") String action,
        @Query("ticket_id") int ticketId);

}
