/*
 * Declares the cart endpoints: listing carts, changing or removing items with a typed body or an
 * untyped map sent to the same path, listing favourite stores, and cancelling an order back into
 * the cart.
 */
package app.api;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.CancelAndRestoreCartBody;
import com.shop.pelmetix.models.CancelAndRestoreCartData;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.RemoveFromCartBody;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.models.UpdateCartItemBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CartApi {

    /**
     * When a token exists, the request carries Authorization. The network interceptor then marks
     * the response no-cache, no-store, so the cart list is not reused from the disk cache.
     */
    @GET("get_carts.php")
    Call<ApiResponse<List<Cart>>> getCarts();

    @POST("update_cart_item.php")
    Call<ApiResponse<Cart>> updateCartItem(@Body UpdateCartItemBody body);

    /** Overload that takes the fields as an untyped Map. */
    @POST("update_cart_item.php")
    Call<ApiResponse<Cart>> updateCartItemFields(@Body java.util.Map<String, Object> body);

    @POST("remove_from_cart.php")
    Call<ApiResponse<Object>> removeFromCart(@Body RemoveFromCartBody body);

    @POST("remove_from_cart.php")
    Call<ApiResponse<Object>> removeFromCartFields(@Body java.util.Map<String, Object> body);

    @GET("get_favorite_stores.php")
    Call<ApiResponse<List<Store>>> getFavoriteStores();

    // Cancels an order and restores its items to the cart.
    @POST("cancel_order_and_restore_cart.php")
    Call<ApiResponse<CancelAndRestoreCartData>> cancelOrderAndRestoreCart(@Body CancelAndRestoreCartBody body);
}
