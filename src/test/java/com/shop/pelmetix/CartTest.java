package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.AppConfig;
import app.res.ViewIds;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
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
 * Job 9, the cart tab of MainActivity: a logged-in user's cart lines grouped by store, + raising
 * a line's quantity on the server, and removing every line leaving the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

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
    public void cartTabGroupsByStoreRaisesAndRemoves() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        data(api.addToCart(new AddToCartBody(1, 2, null)));
        data(api.addToCart(new AddToCartBody(5, 1, null)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_cart).performClick();
        await(() -> storeRow(main, "سوپرمارکت ونک") != null && storeRow(main, "نانوایی تجریش") != null);
        assertTrue(texts(storeRow(main, "سوپرمارکت ونک")).contains("شیر کم‌چرب یک لیتری"));
        assertFalse(texts(storeRow(main, "سوپرمارکت ونک")).contains("نان سنگک"));
        assertTrue(texts(storeRow(main, "نانوایی تجریش")).contains("نان سنگک"));

        // + on the milk line: three on the server, and on the tab.
        storeRow(main, "سوپرمارکت ونک").findViewById(ViewIds.btnIncrease).performClick();
        await(() -> quantityOf(1) == 3 && texts(storeRow(main, "سوپرمارکت ونک")).contains(FormatUtils.formatNumber(3)));

        // Removing both lines empties the cart on the server and the tab.
        storeRow(main, "سوپرمارکت ونک").findViewById(ViewIds.ivRemove).performClick();
        await(() -> quantityOf(1) == 0 && storeRow(main, "سوپرمارکت ونک") == null);
        storeRow(main, "نانوایی تجریش").findViewById(ViewIds.ivRemove).performClick();
        await(() -> server.rows("cart_items").isEmpty() && main.findViewById(ViewIds.llEmptyState).isShown());
    }

    /** The quantity of the product's line in the server's cart, 0 without one. */
    static int quantityOf(int productId) {
        for (Map<String, Object> row : server.rows("cart_items")) {
            if (((Number) row.get("product_id")).intValue() == productId) return ((Number) row.get("quantity")).intValue();
        }
        return 0;
    }

    /** The shown store card of the cart tab that names the store, or null. */
    static View storeRow(Activity activity, String store) {
        RecyclerView list = activity.findViewById(ViewIds.rvCartStores);
        if (list == null || !list.isShown()) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(store)) return list.getChildAt(i);
        }
        return null;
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
