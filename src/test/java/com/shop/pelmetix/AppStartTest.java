/*
 * Robolectric tests start the app against an in-process StandInServer, pointed at before the
 * application is created, and follow SplashActivity to whatever screen it reaches. Each test
 * builds the splash and then calls await, which pumps the main looper while the app's HTTP calls
 * finish on other threads, and then asserts the outcome: MainActivity with its home tab, the
 * mandatory update screen, or a start that goes on past the optional update dialog. The server's
 * published version is shared by every test, so the version tests restore 1.0.0 and clear
 * ApiClient's cache in finally. screen writes each reached view to a PNG.
 */
package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;

import app.api.ApiClient;
import app.res.AppConfig;
import app.res.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Job 1, the start: the manifest's PelmetixApp and its launcher SplashActivity against the
 * stand-in server, on to MainActivity; with a newer mandatory version on the server, the update
 * screen instead; an optional version's dialog closed with back goes on. Each screen reached is
 * drawn to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * One server for the whole class, started once before any test and stopped once after all of
     * them.
     */
    static StandInServer server;

    /** Before the application starts, so PelmetixApp reads the in-process server's URL. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is passed to start, and the URL is taken from the started server rather than
        // built here.
        server = new StandInServer().start(0);
        AppConfig.BASE_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashReachesMainActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PelmetixApp);
        // The work lists are non-empty only if creating the application already enqueued these
        // named unique jobs.
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("pelmetix_heartbeat").get().isEmpty());
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("pelmetix_order_status_polling").get().isEmpty());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Guest registration, the update check and check_user, then the city notice (shown
        // until it is acknowledged once).
        await(() -> noticeShowing() || shadowOf(splash).peekNextStartedActivity() != null);
        // A devices row shows that the guest registration reached the server.
        assertFalse(server.rows("devices").isEmpty());
        screen("splash", splash);
        // Whether the notice shows depends on whether it was acknowledged earlier, so both paths
        // must be handled.
        if (noticeShowing()) {
            Dialog notice = ShadowDialog.getLatestDialog();
            screen("city_notice", notice.getWindow().getDecorView());
            ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }

        // The positive click releases the splash, which then starts its next screen
        // asynchronously.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the activity's posted work settle before the bottom navigation is inspected.
        shadowOf(getMainLooper()).idle();
        BottomNavigationView nav = main.findViewById(ViewIds.bottomNavigation);
        assertNotNull(nav);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(ViewIds.nav_home, nav.getSelectedItemId());
        screen("main", main);
    }

    @Test
    public void mandatoryVersionShowsTheUpdateScreen() throws Exception {
        server.publishVersion(2, 2, "2.0.0");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await(() -> splash.findViewById(ViewIds.tvMandatoryVersion) != null);
            TextView version = splash.findViewById(ViewIds.tvMandatoryVersion);
            assertTrue(version.getText().toString().contains("2.0.0"));
            // Advancing the clock five seconds shows that the splash stays put instead of moving
            // on after a delay.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(splash).peekNextStartedActivity());
            screen("mandatory_update", splash);
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the newer version in
            // place for later tests.
            server.publishVersion(1, 1, "1.0.0");
            // The app keeps a guest's update check for two minutes; the next start asks again.
            ApiClient.evictCache();
        }
    }

    @Test
    public void optionalUpdateDialogClosedWithBackGoesOn() throws Exception {
        server.publishVersion(2, 1, "2.0.0");
        // Without eviction, a cached answer from an earlier start could hide the newer version.
        ApiClient.evictCache();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Looking for tvNewVersion tells the update dialog apart from the city notice, which
            // is also a dialog.
            await(() -> noticeShowing() && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvNewVersion) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            update.onBackPressed();
            // After back, either the next activity starts or a different dialog replaces the
            // update dialog; both mean the start went on.
            await(() -> shadowOf(splash).peekNextStartedActivity() != null || (noticeShowing() && ShadowDialog.getLatestDialog() != update));
        } finally {
            server.publishVersion(1, 1, "1.0.0");
            ApiClient.evictCache();
        }
    }

    static boolean noticeShowing() {
        // getLatestDialog is null until some dialog has been created.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Runs the main looper until the app's calls on OkHttp's threads have come back, 20 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the paused looper 50 ms and sleeps 50 ms of real time so the network
        // threads can deliver, giving 400 rounds, or about 20 s.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked once more so that a result arriving in the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static void screen(String name, Activity activity) throws IOException {
        screen(name, activity.getWindow().getDecorView());
    }

    /** Draws the view into a bitmap and writes target/screens/NAME.png. */
    static void screen(String name, View view) throws IOException {
        // Idling first runs pending layout, so the view's width and height are current.
        shadowOf(getMainLooper()).idle();
        // createBitmap rejects a zero size, which a view that was never laid out reports, so each
        // side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, since a directory that already exists is fine.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
