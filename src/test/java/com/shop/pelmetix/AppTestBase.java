package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.AppConfig;
import app.res.ViewIds;

import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.VerifyOtpResponse;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.DatabaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.SessionManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;

import server.StandInServer;

/**
 * What the job tests share: the stand-in server in-process, pointed at before the application
 * starts so PelmetixApp reads its URL; a user logged in through the server's API; and the app's
 * singletons forgotten after each test, as they outlive the application in Robolectric's sandbox.
 */
public abstract class AppTestBase {

    static final String PHONE = "09121234567";
    static StandInServer server;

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

    @After
    public void forgetSession() {
        forgetTheApp();
    }

    /** The repositories hold the ApiService and Room database they were made with. */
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

    /**
     * The screen the activity's last click started, past any request to the system (a permission),
     * started from that click's Intent.
     */
    static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        await(() -> {
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A small JPEG photo, as a camera or a gallery keeps it. */
    static byte[] photo() throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x * 4 << 16 | y * 5 << 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The list's row showing the text, once it is there. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view and hands back the intent of what it starts. */
    static Intent starts(Activity activity, View view) throws InterruptedException {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The order's detail, from its row in MainActivity's orders tab. */
    static OrderDetailActivity orderDetail(Order order) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_orders).performClick();
        await(() -> main.findViewById(ViewIds.rvOrders) != null);
        return Robolectric.buildActivity(OrderDetailActivity.class,
                starts(main, row(main.findViewById(ViewIds.rvOrders), order.getInvoiceNumber()))).setup().get();
    }

    /** The insurance home, opened from the insurance store's tile on the home grid. */
    static InsuranceHomeActivity insuranceHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(ViewIds.rvStores), "بیمه چی").performClick();
        return next(main, InsuranceHomeActivity.class);
    }

    /** Pay now on the order's detail: the payment screen, whose pay button opens the gateway. */
    static ActivityController<PaymentActivity> payNow(OrderDetailActivity detail) throws InterruptedException {
        await(() -> detail.payNowButton.isShown());
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class,
                starts(detail, detail.payNowButton)).setup();
        assertTrue(payment.get().layoutSummary.isShown());
        assertEquals(Intent.ACTION_VIEW, starts(payment.get(), payment.get().btnPay).getAction());
        return payment;
    }

    /** The gateway fails the payment; back from it, the payment screen shows the failure. */
    static void failAtTheGateway(ActivityController<PaymentActivity> payment) throws InterruptedException {
        server.markFailed(payment.get().paymentId);
        payment.pause().resume();
        await(() -> payment.get().layoutFailure.isShown());
    }

    /** The list of the shown neighbourhood picker, or null. */
    static RecyclerView neighbourhoods() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) return null;
        return ShadowDialog.getLatestDialog().findViewById(ViewIds.rvNeighborhoods);
    }

    /** Picks the neighbourhood in the neighbourhood picker that shows. */
    static void pick(String neighbourhood) throws InterruptedException {
        await(() -> neighbourhoods() != null);
        View row = row(neighbourhoods(), neighbourhood);
        // The user takes their time over the list, and the runtime collects what nothing holds.
        System.gc();
        row.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
