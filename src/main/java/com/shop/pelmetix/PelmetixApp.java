/*
 * Sets up process-wide state when the application starts. onCreate installs a crash handler, fills
 * the static fields of ApiClient, LocationFetcher and AuthInterceptor, restores the saved night
 * mode, makes sure a device id is stored, and schedules two periodic background workers. These
 * steps run in a fixed order, and the last three sit in their own try blocks, so a failure in one
 * of them is logged and startup goes on. The class also supplies a WorkManager configuration
 * through Configuration.Provider.
 */
package com.shop.pelmetix;

import app.api.ApiClient;
import app.api.AuthInterceptor;
import app.network.ResponseHandler;
import app.res.AppConfig;
import com.shop.pelmetix.CrashHandler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import collect.Sets;

import connectivity.RequiredNetwork;

import model.WorkSpec;

import work.Constraints;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;
import work.WorkRequest;

import workmanager.WorkManager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.shop.pelmetix.services.HeartbeatWorker;
import com.shop.pelmetix.services.OrderStatusPollingWorker;
import com.shop.pelmetix.utils.LocationFetcher;
import com.shop.pelmetix.utils.ServiceLocator;
import com.shop.pelmetix.utils.SessionManager;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PelmetixApp extends Application implements Configuration.Provider {
    public static final int DEFAULT_MODE;
    /**
     * Holds the handler that was the default before onCreate replaced it. It is kept in this
     * public field so other code can still reach it.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize Crash Handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before any other step, so exceptions thrown by later startup code already
        // reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // Shared repositories of the view models that take them from the locator
        ServiceLocator.init(this);

        // The context must be set first, because the next statement builds the session manager
        // from it.
        ApiClient.appContext = getApplicationContext();
        ApiClient.sessionManager = SessionManager.getInstance(ApiClient.appContext);

        // Base URL is read from AppConfig.BASE_URL by reflection, with a fixed fallback
        if (ApiClient.baseUrl == null) {
            // A base URL that is already set is kept. Otherwise the public static field is read
            // with get(null); a missing field or any other failure is swallowed, and a null or
            // empty value is ignored. In each of those cases the fixed address below is used.
            try {
                String appConfigUrl = (String) AppConfig.class.getField("BASE_URL").get(null);
                if (appConfigUrl != null && !appConfigUrl.isEmpty()) {
                    ApiClient.baseUrl = appConfigUrl;
                }
            } catch (Exception e) {
            }
            if (ApiClient.baseUrl == null) {
                ApiClient.baseUrl = "https://acme.example/android/new_app/";
            }
        }

        // Initialize LocationFetcher singleton
        if (LocationFetcher.instance == null) {
            // Double-checked locking: the outer test skips the lock once an instance exists, and
            // the inner test stops a second instance from being built if another thread created
            // one while this thread waited for the lock.
            synchronized (LocationFetcher.class) {
                if (LocationFetcher.instance == null) {
                    Context applicationContext = getApplicationContext();
                    LocationFetcher.instance = new LocationFetcher(applicationContext);
                }
            }
        }
        AuthInterceptor.redirectHandler = new ResponseHandler(this, 12);

        // Restore night mode preference
        android.content.SharedPreferences nightPrefs = getApplicationContext()
                .getSharedPreferences("PelmetixTheme", android.content.Context.MODE_PRIVATE);
        // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so with nothing saved the app follows
        // the system setting.
        int savedNightMode = nightPrefs.getInt("night_mode", -1);
        AppCompatDelegate.setDefaultNightMode(savedNightMode);

        // Generate device_id if none is stored yet
        try {
            SessionManager sm = SessionManager.getInstance(this);
            String deviceId = sm.getDeviceId();
            if (deviceId == null || deviceId.isEmpty()) {
                // A random UUID with its four hyphens removed leaves 32 hex digits. apply() writes
                // it to disk asynchronously.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sm.prefs.edit().putString("device_id", deviceId).apply();
                deviceId.substring(0, 8);
            }
        } catch (Exception e) {
            // A failure here is only logged, so startup continues without a stored id.
            Log.e("PelmetixApp", "ACME-43: Failed to generate device_id", e);
        }

        // Schedule periodic heartbeat worker
        try {
            Object companion = RequiredNetwork.Companion;
            LinkedHashSet triggers = new LinkedHashSet<>();
            RequiredNetwork requiredNetwork = new RequiredNetwork(null);
            Set triggerSet = Sets.toSet(triggers);
            Constraints constraints = new Constraints(
                    requiredNetwork, 2,
                    false, false, false, false,
                    -1L, -1L, triggerSet);
            // 6 hour repeat interval with a 30 minute flex interval
            RequestBuilder heartbeatBuilder = new PeriodicRequestBuilder(
                    HeartbeatWorker.class, 6L, TimeUnit.HOURS, 30L, TimeUnit.MINUTES);
            ((WorkSpec) heartbeatBuilder.workSpec).constraints = constraints;
            WorkRequest heartbeatRequest = (WorkRequest) heartbeatBuilder.build();
            WorkManager.getInstance(this).enqueue(
                    "pelmetix_heartbeat", heartbeatRequest);
        } catch (Exception e) {
            Log.w("PelmetixApp", "Failed to schedule heartbeat worker", e);
        }

        // Schedule order status polling worker
        try {
            // Each worker is scheduled in its own try block, so a failure while scheduling the
            // heartbeat does not stop the polling worker from being scheduled.
            Object companion = RequiredNetwork.Companion;
            LinkedHashSet triggers = new LinkedHashSet<>();
            RequiredNetwork requiredNetwork = new RequiredNetwork(null);
            Set triggerSet = Sets.toSet(triggers);
            Constraints constraints = new Constraints(
                    requiredNetwork, 2,
                    false, false, false, false,
                    -1L, -1L, triggerSet);
            // 15 minute repeat interval with a 5 minute flex interval
            RequestBuilder orderStatusPollingBuilder = new PeriodicRequestBuilder(
                    OrderStatusPollingWorker.class, 15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES);
            ((WorkSpec) orderStatusPollingBuilder.workSpec).constraints = constraints;
            WorkRequest orderStatusPollingRequest = (WorkRequest) orderStatusPollingBuilder.build();
            WorkManager.getInstance(this).enqueue(
                    "pelmetix_order_status_polling", orderStatusPollingRequest);
        } catch (Exception e) {
            Log.w("PelmetixApp", "Failed to schedule order status polling worker", e);
        }
    }

    /**
     * WorkManager starts from here on first use where no startup provider ran before onCreate; on
     * a device the manifest's InitializationProvider has started it already.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        // Built with no settings, so WorkManager runs with its default configuration.
        return new Configuration.Builder().build();
    }
}
