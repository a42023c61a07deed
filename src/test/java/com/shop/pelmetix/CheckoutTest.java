package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.AppConfig;
import app.res.ViewIds;

import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.VerifyOtpResponse;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.DatabaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

import server.StandInServer;

/**
 * Job 10, checkout from the cart tab: the delivery address and the price summary, a seed coupon
 * lowering the total, and placing the order, which the server records and which goes on to
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    static final String PHONE = "09121234567";
    static StandInServer server;

    /** Before the application starts, so PelmetixApp reads the in-process server's URL. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer().start(0);
        AppConfig.BASE_URL = server.baseUrl();
        forgetTheApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The singletons outlive the application in Robolectric's sandbox; the next app starts afresh.
     * The cart's repositories hold the ApiService and the Room database they were made with, and
     * the cart count is observed by the last test's screens.
     */
    @After
    public void forgetSession() {
        forgetTheApp();
    }

    static void forgetTheApp() {
        SessionManager.instance = null;
        ApiClient.apiService = null;
        ApiClient.retrofit = null;
        ApiClient.okHttpClient = null;
        ApiClient.baseUrl = null;
        AppRepositoryHub.instance = null;
        DatabaseRepository.instance = null;
        PelmetixDatabase.INSTANCE = null;
        AppStateHolder.instance = null;
    }

    @Test
    public void addressSummaryCouponAndOrderGoOnToPayment() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        data(api.addAddress(new AddAddressBody("خانه", "ونک، خیابان ملاصدرا، پلاک ۱۰", "تهران", "تهران", null, null,
                null, null, "آزمون", PHONE, true)));
        // Two one-litre milks at 38,000 from the Vanak market, delivery 15,000.
        data(api.addToCart(new AddToCartBody(1, 2, null)));

        // Checkout, from the cart tab's button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_cart).performClick();
        await(() -> main.findViewById(ViewIds.llBottomBar) != null && main.findViewById(ViewIds.llBottomBar).isShown());
        main.findViewById(ViewIds.llBottomBar).findViewById(ViewIds.btnCheckout).performClick();
        Intent toCheckout = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();

        await(() -> texts(checkout.radioGroupAddresses).contains("ملاصدرا")
                && texts(checkout.recyclerCartItems).contains("شیر کم‌چرب یک لیتری"));
        assertTrue(texts(checkout.radioGroupAddresses).contains("خانه"));
        assertEquals(FormatUtils.formatPrice(91000), checkout.tvTotal.getText().toString());
        assertEquals(FormatUtils.formatPrice(76000), checkout.tvSubtotal.getText().toString());
        assertEquals(FormatUtils.formatPrice(15000), checkout.tvDeliveryFee.getText().toString());

        // The market's own seed coupon takes 5,000 off.
        checkout.etCouponCode.setText("MARKET5000");
        checkout.btnApplyCoupon.performClick();
        await(() -> checkout.tvTotal.getText().toString().equals(FormatUtils.formatPrice(86000)));
        assertTrue(checkout.tvDiscount.isShown());

        // Place the order: the server has it, with the coupon, and payment opens for it.
        while (shadowOf(checkout).getNextStartedActivity() != null) {
            // Robolectric keeps one list of started activities; the earlier ones are not checkout's.
        }
        checkout.btnPlaceOrder.performClick();
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        List<Map<String, Object>> orders = server.rows("orders");
        assertEquals(1, orders.size());
        assertEquals("MARKET5000", orders.get(0).get("coupon_code"));
        assertEquals(86000, ((Number) orders.get(0).get("total")).intValue());
        Intent toPayment = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals(((Number) orders.get(0).get("id")).intValue(), toPayment.getIntExtra("order_id", 0));
        assertTrue(server.rows("cart_items").isEmpty());
    }

    /** Logs in through the server's API and keeps the session as the login screen does. */
    static void logIn() throws IOException {
        ApiService api = ApiClient.getApiService();
        Map<String, String> body = new HashMap<>();
        body.put("phone", PHONE);
        data(api.sendOtp(body));
        body.put("code", server.codeFor(PHONE));
        VerifyOtpResponse verified = data(api.verifyOtp(body));
        SessionManager session = ApiClient.sessionManager;
        session.loggedIn = Boolean.TRUE;
        session.authToken = verified.getToken();
        session.currentUser = verified.getUser();
        session.prefs.edit().putBoolean("is_logged_in", true).putString("auth_token", verified.getToken())
                .putString("user_data", session.gson.toJson(verified.getUser())).putString("phone", PHONE).commit();
    }

    @SuppressWarnings("unchecked")
    static <T> T data(Call<ApiResponse<T>> call) throws IOException {
        ApiResponse<T> response = call.execute().body();
        assertTrue(response != null && response.isSuccess());
        return (T) response.getData();
    }

    /** All text shown in the view and its children. */
    static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Runs the main looper until the app's calls on other threads have come back, 20 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
