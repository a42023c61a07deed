package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.ApiClient;
import app.api.ApiService;

import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.AddToCartData;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.PaymentRequestBody;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.PaymentStatusData;
import com.shop.pelmetix.models.SendOtpResponse;
import com.shop.pelmetix.models.UpdateCartItemBody;
import com.shop.pelmetix.models.VerifyOtpResponse;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Drives the stand-in for the app's server in-process through the app's own ApiService: the real
 * ApiClient (its OkHttp client, header and auth interceptors, Gson) pointed at
 * {@link StandInServer#baseUrl()}, the session token held by SessionManager as the login screen
 * stores it, and the answers read through the app's models and ApiResponse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class StandInServerTest {

    static final String PHONE = "09121234567";

    StandInServer server;
    SessionManager session;
    ApiService api;

    @Before
    public void start() throws IOException {
        server = new StandInServer().start(0);
        ApiClient.appContext = RuntimeEnvironment.getApplication();
        ApiClient.sessionManager = session = SessionManager.getInstance(ApiClient.appContext);
        ApiClient.baseUrl = server.baseUrl();
        api = ApiClient.getApiService();
    }

    /** The singletons outlive the test in Robolectric's sandbox; the next app starts afresh. */
    @After
    public void stop() {
        SessionManager.instance = null;
        ApiClient.apiService = null;
        ApiClient.retrofit = null;
        ApiClient.okHttpClient = null;
        ApiClient.baseUrl = null;
        ApiClient.sessionManager = null;
        ApiClient.appContext = null;
        server.stop();
    }

    /** The data of a successful answer, as BaseRepository hands it on. */
    @SuppressWarnings("unchecked")
    static <T> T data(Call<ApiResponse<T>> call) throws IOException {
        Response<ApiResponse<T>> response = call.execute();
        assertTrue(response.toString(), response.isSuccessful() && response.body().isSuccess());
        return (T) response.body().getData();
    }

    static Map<String, String> otpBody(String code) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", PHONE);
        if (code != null) body.put("code", code);
        return body;
    }

    @Test
    public void loginCartChangeAndOrderComeBackAsTheAppReadsThem() throws IOException {
        // Login: request a code, read it as the SMS would carry it, verify; the token goes where
        // the login screen puts it.
        SendOtpResponse sent = data(api.sendOtp(otpBody(null)));
        assertTrue(sent.getCanResendIn() > 0);
        String code = server.codeFor(PHONE);
        assertNotNull(code);
        VerifyOtpResponse verified = data(api.verifyOtp(otpBody(code)));
        assertTrue(verified.isNewUser());
        assertEquals(PHONE, verified.getUser().getPhone());
        session.authToken = verified.getToken();

        // Cart: add two of a product, then change the line to three.
        AddToCartData added = data(api.addToCart(new AddToCartBody(1, 2, null)));
        assertEquals(2, added.getItemsCount());
        List<Cart> carts = data(api.getCarts());
        assertEquals(1, carts.size());
        CartItem line = carts.get(0).getItems().get(0);
        assertEquals(1, line.getProductId());
        Cart cart = data(api.updateCartItem(new UpdateCartItemBody(line.getId(), 3)));
        assertEquals(3, cart.getItems().get(0).getQuantity());
        assertEquals(line.getPriceAtAdd() * 3, cart.getSubtotal());
        assertEquals(cart.getSubtotal() + cart.getDeliveryFee(), cart.getTotal());

        // Order from that cart, paid online: unpaid until the gateway says otherwise.
        Address address = data(api.addAddress(new AddAddressBody(null, "ونک", null, null, null, null,
                null, null, "آزمون", PHONE, null)));
        assertEquals("آزمون", address.getRecipientName());
        Map<String, Object> orderBody = new HashMap<>();
        orderBody.put("cart_id", cart.getId());
        orderBody.put("address_id", address.getId());
        orderBody.put("note", "");
        orderBody.put("payment_method", "online");
        Order order = data(api.createOrder(orderBody));
        assertTrue(order.isPendingOrConfirmed());
        assertFalse(order.isPaid());
        assertEquals(cart.getTotal(), order.getTotal());
        assertEquals(3, order.getItems().get(0).getQuantity());
        assertEquals("ونک", order.getAddressText());
        assertTrue(data(api.getCarts()).isEmpty());

        PaymentRequestData payment = data(api.requestPayment(new PaymentRequestBody(order.getId(), null, PHONE)));
        assertEquals(order.getTotal(), payment.getAmountToman());
        assertTrue(data(api.getPaymentStatus(payment.getPaymentId())).isPending());
        server.markPaid(payment.getPaymentId());
        PaymentStatusData paid = data(api.getPaymentStatus(payment.getPaymentId()));
        assertTrue(paid.isPaid());
        Order confirmed = data(api.getOrder(order.getId()));
        assertTrue(confirmed.isPaid());
        assertEquals("confirmed", confirmed.getStatus());
    }

    /** A refusal comes back in the error body, which BaseRepository reads into message and code. */
    @Test
    public void wrongCodeIsRefused() {
        assertTrue(BaseRepository.executeSync(api.sendOtp(otpBody(null))).isSuccess());
        String wrong = server.codeFor(PHONE).equals("00000") ? "11111" : "00000";
        OperationResult refused = BaseRepository.executeSync(api.verifyOtp(otpBody(wrong)));
        assertFalse(refused.isSuccess());
        assertNotNull(refused.message);
        assertEquals("INVALID_OTP", refused.detail);
    }
}
