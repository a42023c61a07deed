/*
 * Runs the startup screen: onCreate records the start time, loads the logo, gets AuthViewModel,
 * attaches five startup observers and registers the device as a guest when there is no login or
 * token. Offline, a cached mandatory update that is still required replaces the screen with the
 * update layout; otherwise a one-time city notice runs a navigation task. Online, an update check
 * is started through the view model and its results come back through the observers. The
 * hasNavigated flag is shared by checkUserStatus, showCityLimitNotice and navigateToMain, so once
 * navigation starts none of them acts again.
 */
package com.shop.pelmetix.activities;


import A4.E_2;
import A4.u_2;
import A4.w_2;

import G2.e;

import androidx.core.splashscreen.SplashScreen;

import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.SplashNavigationTask;
import app.listeners.UpdateDownloadClickListener;
import app.listeners.SplashStartupObserver;
import app.listeners.DialogActionListener;
import app.listeners.StartupTask;
import app.listeners.BackPressCallback;

import app.viewmodel.AuthViewModel;
import app.viewmodel.UpdateCheckCallback;

import W0.g_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.P_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;
import com.shop.pelmetix.utils.GeneralUtils;

import g.b_2;

import java.util.concurrent.TimeUnit;

import s4.d_2;
import s4.k_2;
import compat.CompatHelper;

/**
 * SplashActivity
 * App entry point: shows the logo, registers guest devices, checks for a mandatory update
 * and opens MainActivity after the splash has been visible for at least SPLASH_DURATION_MS.
 */
public class SplashActivity extends CancellableCallActivity {
    /**
     * One hour expressed in milliseconds, 3,600,000.
     */
    private static final long TIME_LIMIT = TimeUnit.HOURS.toMillis(1L);
    /**
     * The minimum time in milliseconds between onCreate starting and MainActivity being opened.
     */
    private static final long SPLASH_DURATION_MS = 2500;

    public AuthViewModel viewModel;
    public SessionManager sessionManager;


    public static final int MODE_DEFAULT = 0;
    /**
     * Set by navigateToMain; once true, checkUserStatus, showCityLimitNotice and navigateToMain
     * return at once.
     */
    public boolean hasNavigated = false;
    /**
     * Recorded at the very start of onCreate and used by navigateToMain to measure how long the
     * splash has been shown.
     */
    public long startTimeMillis = 0L;

    /**
     * Sends the saved phone, possibly null, and the computed device id to the view model's user
     * check.
     */
    public final void checkUserStatus() {
        if (hasNavigated) return;
        SessionManager sm = this.sessionManager;
        try {
            String savedPhone = sm.prefs.getString("phone", null);
            String deviceId = FcmHelper.computeDeviceId(this);
            String token = sm.getAuthToken();
            boolean loggedIn = sm.isLoggedIn();
            this.viewModel.checkUser(savedPhone, deviceId);
        } catch (Exception e) {
            Log.e("SplashActivity", "checkUserStatus error", e);
            showCityLimitNotice(new SplashNavigationTask(this, 1));
        }
    }

    public final void navigateToMain() {
        if (hasNavigated) return;
        // The flag is set before either branch, so a second call during the delay returns at once.
        this.hasNavigated = true;

        // Keep the splash visible for at least SPLASH_DURATION_MS
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - startTimeMillis;
        // If onCreate began 1800 ms ago, 700 ms remain and task mode 5 is posted to the main
        // looper; at 3000 ms the value is -500 and MainActivity opens at once with a fade and this
        // activity finishes.
        long remaining = SPLASH_DURATION_MS - elapsed;
        if (remaining <= 0) {
            startActivity(new Intent(this, MainActivity.class));
            FcmHelper.overrideFadeTransition(this);
            finish();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            SplashNavigationTask delayedTask = new SplashNavigationTask(this, 5);
            handler.postDelayed(delayedTask, remaining);
        }
    }

    /**
     * Shows the city notice only until it has been acknowledged; afterwards afterContinue runs
     * straight away, with no dialog.
     */
    public final void showCityLimitNotice(Runnable afterContinue) {
        if (hasNavigated) return;
        boolean alreadySeen = sessionManager.prefs.getBoolean("city_limit_ack", false);
        if (alreadySeen) {
            afterContinue.run();
            return;
        }
        String serverMessage = sessionManager.prefs.getString("city_limit_message", null);
        String message;
        // A non-empty message stored by the server is shown with fixed text appended; otherwise
        // the welcome resource string is used alone.
        if (serverMessage != null && !serverMessage.isEmpty()) {
            message = serverMessage + "\n\n\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u067e (\u062e\u0631\u06cc\u062f \u0627\u0632 \u0641\u0631\u0648\u0634\u06af\u0627\u0647\u200c\u0647\u0627\u060c \u062b\u0628\u062a \u0622\u06af\u0647\u06cc\u060c \u0628\u06cc\u0645\u0647 \u0648 \u062e\u062f\u0645\u0627\u062a \u0641\u0646\u06cc) \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f.\n\n\ud83d\udca1 \u067e\u0633 \u0627\u0632 \u0648\u0631\u0648\u062f\u060c \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647\u060c \u0645\u062d\u0644\u0647 \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u0641\u0631\u0648\u0634\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0646\u0632\u062f\u06cc\u06a9\u200c\u062a\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.";
        } else {
            int welcomeMessageId = StringResources.city_limit_welcome_message;
            message = getString(welcomeMessageId);
        }

        e dialog = new e(this);
        int dialogTitleId = StringResources.city_limit_dialog_title;
        String dialogTitle = getString(dialogTitleId);
        b_2 dialogParams = (b_2) dialog.r;
        dialogParams.d = dialogTitle;
        dialogParams.f = message;
        int positiveButtonId = StringResources.city_limit_welcome_button;
        // The positive button's listener carries afterContinue, so navigation continues from the
        // dialog and not from this method.
        DialogActionListener listener = new DialogActionListener(9, this, afterContinue);
        dialog.i(positiveButtonId, listener);
        dialogParams.l = false;
        dialog.l();
    }

    /**
     * Opens the url with an ACTION_VIEW intent; any failure, such as no app able to handle it, is
     * logged and not rethrown.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("SplashActivity", "Cannot open URL: " + url, e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashActivity splashActivity = this;
        // Taken before any other work, so the time spent loading the layout and the view model
        // counts toward the splash minimum.
        startTimeMillis = System.currentTimeMillis();
        int apiLevel = Build.VERSION.SDK_INT;
        // The androidx splash screen is installed before super.onCreate, which that library
        // requires.
        SplashScreen.installSplashScreen(splashActivity);
        super.onCreate(savedInstanceState);
        int layoutId = LayoutRes.activity_splash;
        splashActivity.setContentView(layoutId);
        int ivLogoId = ViewIds.ivLogo;
        ImageView ivLogo = (ImageView) splashActivity.findViewById(ivLogoId);
        int drawableId = DrawableRes.pelmetix_gig_mini;
        // Glide loads the logo drawable into ivLogo.
        com.bumptech.glide.c_2.b(splashActivity).c(splashActivity).p().S(drawableId).O(ivLogo);
        sessionManager = SessionManager.getInstance(splashActivity);
        b0_2 viewModelStore = m();
        Y_2 viewModelFactory = i();
        g_2 viewModelProvider = CompatHelper.createViewModelProvider(viewModelFactory, "factory", viewModelStore, viewModelFactory, j());
        d_2 viewModelClass = k_2.a(AuthViewModel.class);
        String viewModelKey = viewModelClass.b();
        if (viewModelKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (AuthViewModel) viewModelProvider.b(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelKey);
        Context appContext = getApplicationContext();
        // StartupTask runs with the application context on its own thread named "app-hash", so it
        // does not hold up the main thread.
        Thread hashThread = new Thread(new StartupTask(appContext, 1), "app-hash");
        hashThread.start();

        sessionManager.getAuthToken();
        // Five view model fields each get a SplashStartupObserver with its own mode, 0 to 4,
        // before the guest registration and update check below are started.
        viewModel.updateCheckResult.e(splashActivity, new SplashStartupObserver(splashActivity, 0));
        viewModel.updateCheckStatus.e(splashActivity, new SplashStartupObserver(splashActivity, 1));
        viewModel.checkUserResult.e(splashActivity, new SplashStartupObserver(splashActivity, 2));
        viewModel.checkUserStatus.e(splashActivity, new SplashStartupObserver(splashActivity, 3));
        viewModel.guestDeviceState.e(splashActivity, new SplashStartupObserver(splashActivity, 4));
        boolean loggedIn = sessionManager.isLoggedIn();
        // Guest registration runs when the user is not logged in or has no token; a logged-in user
        // with a token skips it.
        if (!loggedIn || sessionManager.getAuthToken() == null) {
            try {
                String uuid = FcmHelper.computeDeviceId(splashActivity);
                String deviceName = FcmHelper.getDeviceName();
                String rawBrand = Build.MANUFACTURER;
                String brand = FcmHelper.toTitleCase(rawBrand);
                String osVersion = Build.VERSION.RELEASE;
                String appVersion = FcmHelper.getVersionName(splashActivity);
                viewModel.registerGuestDevice(uuid, deviceName, brand, osVersion, appVersion);
            } catch (Exception e) {
                Log.w("SplashActivity", "registerGuestDevice failed (non-fatal): " + e.getMessage());
            }
        }
        boolean isOnline = GeneralUtils.isNetworkAvailable(splashActivity);
        if (!isOnline) {
            // Offline: fall back to the cached mandatory update, if any
            UpdateInfo cachedMandatoryUpdate = sessionManager.getCachedMandatoryUpdate();
            if (cachedMandatoryUpdate != null) {
                int currentVersionCode = FcmHelper.getVersionCode(splashActivity);
                int requiredVersionCode;
                if (cachedMandatoryUpdate.getLatestVersion() != null) {
                    requiredVersionCode = cachedMandatoryUpdate.getLatestVersion().getVersionCode();
                } else {
                    requiredVersionCode = 0;
                }
                // With current version 40, a cached required version of 42 blocks; so does a
                // missing latest version or a required value of zero or less; a required 38 passes
                // and the cache is cleared.
                if (currentVersionCode < requiredVersionCode || requiredVersionCode <= 0) {
                    Log.w("SplashActivity", "Blocking startup: cached mandatory update versionCode=" + requiredVersionCode + " > current=" + currentVersionCode);
                    showMandatoryUpdate(cachedMandatoryUpdate);
                    return;
                } else {
                    sessionManager.clearCachedMandatoryUpdate();
                }
            }
            // Not blocked: navigation task mode 0 runs after the city notice, or at once if the
            // notice was already acknowledged.
            showCityLimitNotice(new SplashNavigationTask(this, 0));
        } else {
            int currentVersionCode = FcmHelper.getVersionCode(splashActivity);
            AuthViewModel authViewModel = viewModel;

            // The status field is given LocationStatus.empty() before UpdateCheckCallback starts
            // with the current version code; the result reaches this activity through the
            // observers attached above.
            authViewModel.updateCheckStatus.h(LocationStatus.empty());
            w_2.n(P_2.f(authViewModel), E_2.b, u_2.DEFAULT, new UpdateCheckCallback(authViewModel, currentVersionCode, 0));
        }
    }

    /**
     * Replaces the splash layout with the mandatory update screen, showing the version, the
     * changelog and only those download buttons whose URL is present.
     */
    public final void showMandatoryUpdate(UpdateInfo updateInfo) {
        UpdateInfo.LatestVersion latestVersion = updateInfo.getLatestVersion();
        String versionName = "";
        if (latestVersion != null) {
            versionName = latestVersion.getVersionName();
        } else {
            versionName = "";
        }
        String changelog = "";
        if (latestVersion != null && latestVersion.getChangelog() != null) {
            changelog = latestVersion.getChangelog();
        }
        int layoutId = LayoutRes.activity_mandatory_update;
        int versionTextViewId = ViewIds.tvMandatoryVersion;
        int changelogTextViewId = ViewIds.tvMandatoryChangelog;
        int btnBazaarId = ViewIds.btnMandatoryBazaar;
        int btnMyketId = ViewIds.btnMandatoryMyket;
        int btnDirectId = ViewIds.btnMandatoryDirect;
        // The content view is replaced here, so the views looked up below come from the update
        // layout; any that are missing are skipped.
        setContentView(getLayoutInflater().inflate(layoutId, null));
        TextView tvVersion = (TextView) findViewById(versionTextViewId);
        TextView tvChangelog = (TextView) findViewById(changelogTextViewId);
        Button btnBazaar = (Button) findViewById(btnBazaarId);
        Button btnMyket = (Button) findViewById(btnMyketId);
        Button btnDirect = (Button) findViewById(btnDirectId);

        if (tvVersion != null) {
            int versionLabelResId = StringResources.version_label_format;
            String versionLabel = getString(versionLabelResId, versionName);
            tvVersion.setText(versionLabel);
        }

        if (tvChangelog != null) {
            // An empty changelog falls back to the default resource text, so the changelog view is
            // never blank.
            if (changelog == null || changelog.isEmpty()) {
                int defaultChangelogResId = StringResources.mandatory_update_default_changelog;
                changelog = getString(defaultChangelogResId);
            }
            tvChangelog.setText(changelog);
        }

        int bazaarType = 0;
        int myketType = 1;
        int directType = 2;
        UpdateInfo.DownloadUrls urls = null;

        if (latestVersion != null) {
            urls = latestVersion.getDownloadUrls();
        }

        // Each of the three buttons is shown only for a non-empty URL; its listener gets the URLs
        // and a type of 0, 1 or 2 to pick which one opens.
        if (btnBazaar != null) {
            if (urls != null && urls.getBazaar() != null && !urls.getBazaar().isEmpty()) {
                btnBazaar.setOnClickListener(new UpdateDownloadClickListener(this, urls, bazaarType));
                btnBazaar.setVisibility(View.VISIBLE);
            } else {
                btnBazaar.setVisibility(View.GONE);
            }
        }

        if (btnMyket != null) {
            if (urls != null && urls.getMyket() != null && !urls.getMyket().isEmpty()) {
                btnMyket.setOnClickListener(new UpdateDownloadClickListener(this, urls, myketType));
                btnMyket.setVisibility(View.VISIBLE);
            } else {
                btnMyket.setVisibility(View.GONE);
            }
        }

        if (btnDirect != null) {
            if (urls != null && urls.getDirect() != null && !urls.getDirect().isEmpty()) {
                btnDirect.setOnClickListener(new UpdateDownloadClickListener(this, urls, directType));
                btnDirect.setVisibility(View.VISIBLE);
            } else {
                btnDirect.setVisibility(View.GONE);
            }
        }

        // A BackPressCallback with mode 25 is attached with this activity as its owner while the
        // update screen is shown.
        BackPressCallback back = new BackPressCallback(this, 25);
        n().a(this, back);
    }


}
