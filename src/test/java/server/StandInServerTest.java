package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the stand-in for the app's server in-process, at the paths, bodies and Authorization
 * header that app/api and AuthInterceptor use, and reads the answers as the app's ApiResponse
 * does (success, message, data). An app test points ApiClient.baseUrl (or AppConfig.BASE_URL) at
 * {@link StandInServer#baseUrl()} the same way.
 */
public final class StandInServerTest {

    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    static final String PHONE = "09121234567";

    StandInServer server;
    final OkHttpClient client = new OkHttpClient();
    String token;

    @Before
    public void start() throws IOException {
        server = new StandInServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    JsonObject call(String method, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        b.method(method, json == null ? null : RequestBody.create(json, JSON));
        try (Response response = client.newCall(b.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), response.isSuccessful(), body.get("success").getAsBoolean());
            return body;
        }
    }

    JsonObject data(String method, String path, String json) throws IOException {
        JsonObject body = call(method, path, json);
        assertTrue(body.toString(), body.get("success").getAsBoolean());
        return body.getAsJsonObject("data");
    }

    void login() throws IOException {
        JsonObject sent = data("POST", "send_otp.php", "{\"phone\":\"" + PHONE + "\"}");
        assertEquals(PHONE, sent.get("phone").getAsString());
        String code = server.codeFor(PHONE);
        assertNotNull(code);
        JsonObject verified = data("POST", "verify_otp.php",
                "{\"phone\":\"" + PHONE + "\",\"code\":\"" + code + "\",\"device_id\":\"test-device\"}");
        token = verified.get("token").getAsString();
        assertTrue(verified.get("is_new_user").getAsBoolean());
        assertEquals(PHONE, verified.getAsJsonObject("user").get("phone").getAsString());
    }

    @Test
    public void loginCartChangeAndOrderComeBackAsTheAppReadsThem() throws IOException {
        login();

        // Cart: add two of a product, then change the line to three.
        JsonObject added = data("POST", "add_to_cart.php", "{\"product_id\":1,\"quantity\":2}");
        int cartId = added.get("cart_id").getAsInt();
        int itemId = added.getAsJsonArray("items").get(0).getAsJsonObject().get("cart_item_id").getAsInt();
        JsonObject cart = data("POST", "update_cart_item.php", "{\"cart_item_id\":" + itemId + ",\"quantity\":3}");
        JsonObject line = cart.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(3, line.get("quantity").getAsInt());
        long subtotal = cart.get("subtotal").getAsLong();
        assertEquals(line.get("price_at_add").getAsLong() * 3, subtotal);
        JsonArray carts = call("GET", "get_carts.php", null).getAsJsonArray("data");
        assertEquals(1, carts.size());

        // Order from that cart, paid online: unpaid until the gateway says otherwise.
        int addressId = data("POST", "add_address.php",
                "{\"address\":\"ونک\",\"recipient_name\":\"آزمون\",\"phone\":\"" + PHONE + "\"}").get("id").getAsInt();
        JsonObject order = data("POST", "create_order.php",
                "{\"cart_id\":" + cartId + ",\"address_id\":" + addressId + ",\"payment_method\":\"online\",\"note\":\"\"}");
        assertEquals("pending", order.get("status").getAsString());
        assertEquals("pending", order.get("payment_status").getAsString());
        assertEquals(subtotal + order.get("delivery_fee").getAsLong(), order.get("total").getAsLong());
        assertEquals(3, order.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(0, call("GET", "get_carts.php", null).getAsJsonArray("data").size());

        int orderId = order.get("id").getAsInt();
        JsonObject payment = data("POST", "payment_request.php", "{\"order_id\":" + orderId + ",\"mobile\":\"" + PHONE + "\"}");
        int paymentId = payment.get("payment_id").getAsInt();
        assertEquals("initiated", data("GET", "payment_status.php?payment_id=" + paymentId, null).get("status").getAsString());

        server.markPaid(paymentId);
        assertEquals("paid", data("GET", "payment_status.php?payment_id=" + paymentId, null).get("status").getAsString());
        JsonObject paid = data("GET", "get_order.php?order_id=" + orderId, null);
        assertEquals("paid", paid.get("payment_status").getAsString());
        assertEquals("confirmed", paid.get("status").getAsString());
    }

    @Test
    public void wrongCodeAndMissingTokenAreRefused() throws IOException {
        data("POST", "send_otp.php", "{\"phone\":\"" + PHONE + "\"}");
        String wrong = server.codeFor(PHONE).equals("00000") ? "11111" : "00000";
        JsonObject refused = call("POST", "verify_otp.php", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + wrong + "\"}");
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals("INVALID_OTP", refused.get("error_code").getAsString());
        assertEquals("UNAUTHORIZED", call("GET", "get_carts.php", null).get("error_code").getAsString());
    }
}
