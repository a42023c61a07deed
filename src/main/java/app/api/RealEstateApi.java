/*
 * Retrofit declarations for the real-estate section: public listing browse and detail, saved
 * bookmarks, owner posting and deletion, contact logging, advisor lists and applications, and the
 * agent dashboard with wallet, commissions and bank cards. It also covers agent terms, per-listing
 * notes, and product and store pages. Filterable lists take a string QueryMap, so callers choose
 * the filter keys. Mutations post JSON bodies or multipart forms. Nothing is sent until a returned
 * Call is executed or enqueued.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.shop.pelmetix.models.AcceptTermsRequest;
import com.shop.pelmetix.models.AdCreateResult;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.AddBankCardRequest;
import com.shop.pelmetix.models.AgentBankCard;
import com.shop.pelmetix.models.AgentBankCardsResponse;
import com.shop.pelmetix.models.AgentCommissionLogResponse;
import com.shop.pelmetix.models.AgentTermsResponse;
import com.shop.pelmetix.models.AgentWallet;
import com.shop.pelmetix.models.AgentWalletTransactionsResponse;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.DeleteCardRequest;
import com.shop.pelmetix.models.DeleteCardResponse;
import com.shop.pelmetix.models.NoteDeleteRequest;
import com.shop.pelmetix.models.NoteRequest;
import com.shop.pelmetix.models.NoteResponse;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.models.PayCommissionRequest;
import com.shop.pelmetix.models.PayCommissionResponse;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.RealEstateAdvisorListResponse;
import com.shop.pelmetix.models.RealEstateAgentProfileResponse;
import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.models.RequestMoreListingsBody;
import com.shop.pelmetix.models.Store;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RealEstateApi {

    // ── Public listing browse ─────────────────────────────────────────────────

    @GET("get_real_estate_listings.php")
    Call<ApiResponse<RealEstateListResponse>> getListings(@QueryMap Map<String, String> params);

    /**
     * The listing is addressed by an id query parameter, so 15 gives
     * get_real_estate_listing.php?id=15; isListingSaved uses the same key.
     */
    @GET("get_real_estate_listing.php")
    Call<ApiResponse<RealEstateListing>> getListing(@Query("id") int id);

    // ── Save bookmarks ────────────────────────────────────────────────────────

    @GET("get_saved_real_estate.php")
    Call<ApiResponse<RealEstateListResponse>> getSavedListings(@QueryMap Map<String, String> params);

    /**
     * Save and unsave both take a free-form map body and return a Boolean payload; the caller sets
     * the keys, and the interface fixes none.
     */
    @POST("save_real_estate.php")
    Call<ApiResponse<Boolean>> saveListing(@Body Map<String, Object> body);

    @POST("unsave_real_estate.php")
    Call<ApiResponse<Boolean>> unsaveListing(@Body Map<String, Object> body);

    @GET("is_real_estate_saved.php")
    Call<ApiResponse<Boolean>> isListingSaved(@Query("id") int id);

    // ── Posting ───────────────────────────────────────────────────────────────

    @Multipart
    @POST("post_real_estate_listing.php")
    Call<ApiResponse<AdCreateResult>> postListing(
            @Part MultipartBody.Part images,
            @PartMap Map<String, RequestBody> fields);

    /**
     * Returns the same RealEstateListResponse shape as public browse, filtered by whatever keys
     * params carries.
     */
    @GET("get_my_real_estate_listings.php")
    Call<ApiResponse<RealEstateListResponse>> getMyListings(@QueryMap Map<String, String> params);

    @POST("delete_real_estate_listing.php")
    Call<ApiResponse<Object>> deleteListing(@Body AdIdRequest body);

    @POST("request_more_listings.php")
    Call<ApiResponse<Object>> requestMoreListings(@Body RequestMoreListingsBody body);

    // ── Contact / quick actions ───────────────────────────────────────────────

    @POST("log_real_estate_contact.php")
    Call<ApiResponse<Object>> logContact(@Body Map<String, Object> body);

    // ── Advisors ─────────────────────────────────────────────────────────────

    @GET("get_real_estate_agents.php")
    Call<ApiResponse<RealEstateAdvisorListResponse>> getAgents(@QueryMap Map<String, String> params);

    /**
     * The fields parts come first, then the front and back identity parts. Retrofit skips a null
     * part, so either side can be left out of the body.
     */
    @Multipart
    @POST("apply_real_estate_agent.php")
    Call<ApiResponse<AdCreateResult>> applyAsAgent(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part idFront,
            @Part MultipartBody.Part idBack);

    @GET("get_real_estate_agent_profile.php")
    Call<ApiResponse<RealEstateAgentProfileResponse>> getAgentProfile();

    // ── Agent dashboard ───────────────────────────────────────────────────────

    @GET("agent_get_wallet.php")
    Call<ApiResponse<AgentWallet>> getAgentWallet();

    /**
     * Assigned listings and the agent's own listings are separate endpoints with the same
     * map-driven filtering and response type.
     */
    @GET("agent_get_assigned_listings.php")
    Call<ApiResponse<RealEstateListResponse>> getAssignedListings(@QueryMap Map<String, String> params);

    @GET("agent_get_own_listings.php")
    Call<ApiResponse<RealEstateListResponse>> getAgentOwnListings(@QueryMap Map<String, String> params);

    /**
     * Exactly one image part is sent, and it comes ahead of the field parts because Retrofit
     * writes parts in parameter order.
     */
    @Multipart
    @POST("agent_post_listing.php")
    Call<ApiResponse<AdCreateResult>> agentPostListing(
            @Part MultipartBody.Part image,
            @PartMap Map<String, RequestBody> fields);

    /**
     * This endpoint pages with page plus limit, whereas the commission log pages with page plus
     * per_page; the key names are not interchangeable.
     */
    @GET("agent_get_wallet_transactions.php")
    Call<ApiResponse<AgentWalletTransactionsResponse>> getAgentWalletTransactions(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * A null status leaves the filter out of the query, while page and per_page are always sent.
     */
    @GET("agent_get_commission_log.php")
    Call<ApiResponse<AgentCommissionLogResponse>> getAgentCommissionLog(
            @Query("status") String status,
            @Query("page") int page,
            @Query("per_page") int perPage);

    // ── Terms ────────────────────────────────────────────────────────────────

    @GET("get_agent_terms.php")
    Call<ApiResponse<AgentTermsResponse>> getAgentTerms();

    /**
     * Acceptance answers with only a Boolean payload; the request details travel in
     * AcceptTermsRequest.
     */
    @POST("accept_agent_terms.php")
    Call<ApiResponse<Boolean>> acceptAgentTerms(@Body AcceptTermsRequest body);

    // ── Products & stores ────────────────────────────────────────────────────

    @GET("get_products.php")
    Call<ApiResponse<PaginatedData<Product>>> getProducts(@QueryMap Map<String, String> params);

    /**
     * Products and stores share PaginatedData wrapping and string-keyed query maps, and Retrofit
     * rejects null keys or values in those maps.
     */
    @GET("get_stores.php")
    Call<ApiResponse<PaginatedData<Store>>> getStores(@QueryMap Map<String, String> params);

    // ── Bank cards ───────────────────────────────────────────────────────────

    @GET("agent_get_bank_cards.php")
    Call<ApiResponse<AgentBankCardsResponse>> getAgentBankCards();

    @POST("agent_add_bank_card.php")
    Call<ApiResponse<AgentBankCard>> addAgentBankCard(@Body AddBankCardRequest body);

    /**
     * Deletion takes a DeleteCardRequest body and answers with its own DeleteCardResponse rather
     * than a plain Boolean.
     */
    @POST("agent_delete_bank_card.php")
    Call<ApiResponse<DeleteCardResponse>> deleteAgentBankCard(@Body DeleteCardRequest body);

    // ── Notes ────────────────────────────────────────────────────────────────

    @GET("get_real_estate_note.php")
    Call<ApiResponse<NoteResponse>> getNote(@Query("listing_id") int listingId);

    /**
     * Notes are keyed by listing: getNote reads one by listing_id, saving returns the stored
     * NoteResponse, and deletion returns a Boolean.
     */
    @POST("save_real_estate_note.php")
    Call<ApiResponse<NoteResponse>> saveNote(@Body NoteRequest body);

    @POST("delete_real_estate_note.php")
    Call<ApiResponse<Boolean>> deleteNote(@Body NoteDeleteRequest body);

    // ── Commission ───────────────────────────────────────────────────────────

    @POST("agent_pay_commission.php")
    Call<ApiResponse<PayCommissionResponse>> payAgentCommission(@Body PayCommissionRequest body);

}
