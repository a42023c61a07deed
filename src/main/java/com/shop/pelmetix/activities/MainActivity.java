/*
 * Hosts the main screen: a bottom navigation bar drives a ViewPager2 of tab pages, and the launch
 * or new intent is routed to one of three handlers in a fixed order: notification taps, then
 * payment return deep links, then a requested tab. onCreate builds the view model, wires the pager
 * and navigation, asks for notification permission on newer Android versions, sets up push
 * messaging and watches the user profile. If anything in that setup throws, the user is sent to
 * login. A badge on the profile item marks a cached app update and is refreshed on every resume.
 */
package com.shop.pelmetix.activities;

import com.google.android.material.badge.BadgeDrawable;

import app.res.ViewIds;
import app.res.StringResources;
import app.res.LayoutRes;
import app.res.ColorRes;

import app.listeners.MainNavigationHandler;
import app.listeners.NoOpDialogClickListener;
import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.CancelServiceListener;

import app.adapter.InsuranceTabsAdapter;



import app.viewmodel.NotificationReadCallback;
import app.viewmodel.HomeViewModel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.services.PelmetixFirebaseMessagingService;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import d.h;

import d0.G_2;

import g.b_2;

import app.callbacks.LogoutCompleteListener;

import app.pager.BannerPageListener;

import java.util.HashMap;
import java.util.LinkedList;
import app.api.ApiService;

public class MainActivity extends CancellableCallActivity {

    public static final int DEFAULT_PAGE_INDEX = 0;

    /**
     * Shared SessionManager instance; updateProfileBadge only reads the cached update from it.
     */
    public SessionManager updateChecker;

    public HomeViewModel viewModel;

    public BottomNavigationView bottomNavigation;
    public ViewPager2 viewPager;

    public h permissionLauncher;

    /**
     * Set to true only while openTabFromIntent changes the page and menu selection from code, then
     * reset to false.
     */
    public boolean suppressTabCallback = false;

    public final LinkedList pendingQueue = new LinkedList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every setup step runs inside this try, so any exception here ends in redirectToLogin
        // instead of a half-built screen.
        try {
            updateChecker = SessionManager.getInstance(this);

            // Obtain the HomeViewModel from this activity's view model store
            b0_2 viewModelStore = m();
            Y_2 factory = i();
            j0.c_2 creationExtras = j();
            W0.g_2 provider = new W0.g_2(viewModelStore, factory, creationExtras);
            s4.d_2 modelClass = s4.k_2.a(HomeViewModel.class);
            String qualifiedName = modelClass.b();
            // Local and anonymous classes have no qualified name; the exception thrown here
            // reaches the outer catch, which redirects to login.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the default-key prefix plus the class name, so this activity's store
            // returns the same HomeViewModel instance each time it is asked.
            viewModel = (HomeViewModel) provider.b(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            setContentView(LayoutRes.activity_main);

            bottomNavigation = (BottomNavigationView) findViewById(ViewIds.bottomNavigation);
            viewPager = (ViewPager2) findViewById(ViewIds.fragmentContainer);

            InsuranceTabsAdapter adapter = new InsuranceTabsAdapter(this);
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current one alive, so nearby tabs keep their
            // state when switched.
            viewPager.setOffscreenPageLimit(1);
            // Swiping is off, so pages change only through code or the navigation listener.
            viewPager.setUserInputEnabled(false);

            bottomNavigation.setOnItemSelectedListener(new MainNavigationHandler(this));
            // The listener is registered first, so this initial home selection passes through it
            // like a user tap.
            bottomNavigation.setSelectedItemId(ViewIds.nav_home);

            viewPager.registerOnPageChangeCallback(new BannerPageListener(this, 3));

            // Order matters: a handled notification skips the payment link, and a handled payment
            // link skips the tab request.
            if (!handleNotificationIntent(getIntent())) {
                if (!handlePaymentReturnLink(getIntent())) {
                    openTabFromIntent(getIntent());
                }
            }

            permissionLauncher = t(
                    new G_2(4),
                    new LogoutCompleteListener(11));

            try {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip the request.
                if (Build.VERSION.SDK_INT >= 33) {
                    // A result other than 0, the platform's granted value, leads either to the
                    // rationale dialog or to a direct request.
                    if (F.a_2.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                        // True after the user has already declined once, so they see an
                        // explanation before being asked again.
                        if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            showNotificationRationale();
                        } else {
                            permissionLauncher.B("android.permission.POST_NOTIFICATIONS");
                        }
                    }
                }
            } catch (Exception e) {
                Log.w("MainActivity", "requestNotificationPermissionIfNeeded failed", e);
            }

            try {
                // The channel is set up before the token is registered; a failure in either one is
                // logged without sending the user to login.
                PelmetixFirebaseMessagingService.ensureNotificationChannel(this);
                FcmHelper.registerPushToken(this);
            } catch (Exception e) {
                Log.e("MainActivity", "initFirebaseMessaging failed", e);
            }

            n().a(
                    this,
                    new BackPressCallback(this, 9)
            );

            ((B_2) AppStateHolder.getInstance(this).userProfile).e(this, new MainNavigationHandler(this));
            // Sets the badge at startup; onResume keeps it current afterwards.
            updateProfileBadge();

        } catch (Exception e) {
            Log.e("MainActivity", "Error in onCreate", e);
            redirectToLogin();
        }
    }

    public final void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes this activity from the back stack, so Back cannot return to
        // the broken main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Explains why notification access is wanted; the positive button is handled by
     * CancelServiceListener and the negative button does nothing.
     */
    public final void showNotificationRationale() {
        G2.e dlg = new G2.e(this);
        b_2 params = (b_2) dlg.r;
        params.d = "اجازه نوتیفیکیشن";
        params.f = "هیوا برای اطلاع\u200cرسانی وضعیت سفارشات، پیام\u200cهای فروشنده\u200cها و تخفیف\u200cها به نوتیفیکیشن نیاز دارد. آیا اجازه می\u200cدهید؟";
        dlg.j("اجازه می\u200cدهم", new CancelServiceListener(this, 2));
        dlg.h("خیر", new NoOpDialogClickListener());
        dlg.e(true);
        dlg.l();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, then applies the same
        // routing order as onCreate.
        setIntent(intent);
        if (!handleNotificationIntent(intent)) {
            if (!handlePaymentReturnLink(intent)) {
                openTabFromIntent(intent);
            }
        }
    }

    /**
     * Handles only intents that carry notif_type. Example: notif_type "payment", notif_order_id 42
     * and notification_id 7 marks notification 7 as read and opens order 42; notif_type "promo"
     * with no id marks all notifications read and returns false.
     */
    public final boolean handleNotificationIntent(Intent intent) {
        if (intent == null) return false;

        if (!intent.hasExtra("notif_type")) {
            return false;
        }

        String notifType = intent.getStringExtra("notif_type");

        // A missing order id reads as 0, which fails the positive-id check below.
        int orderId = intent.getIntExtra("notif_order_id", 0);

        int notificationId = intent.getIntExtra("notification_id", 0);
        // A positive id marks that one notification; otherwise the request sends mark_all instead.
        // Both are sent only for a logged-in user, and request errors are logged without stopping
        // the routing.
        if (notificationId > 0) {
            HomeViewModel homeViewModel = viewModel;
            if (homeViewModel.preferences.isLoggedIn()) {
                HashMap<String, Object> body = new HashMap<>();
                body.put("notification_id", notificationId);
                try {
                    BaseRepository repository = homeViewModel.userRepository;
                    NotificationReadCallback callback = new NotificationReadCallback(notificationId);
                    repository.enqueue(((ApiService) repository.api).markNotificationRead(body), callback);
                } catch (Exception e) {
                    Log.e("HomeViewModel", "markNotificationRead failed", e);
                }
            }
        } else {
            HomeViewModel homeViewModel = viewModel;
            if (homeViewModel.preferences.isLoggedIn()) {
                HashMap<String, Object> body = new HashMap<>();
                body.put("mark_all", Boolean.TRUE);
                try {
                    BaseRepository repository = homeViewModel.userRepository;
                    LogoutCompleteListener callback = new LogoutCompleteListener(14);
                    repository.enqueue(((ApiService) repository.api).markNotificationRead(body), callback);
                } catch (Exception e) {
                    Log.e("HomeViewModel", "markAllNotificationsRead failed", e);
                }
            }
        }

        // Only these three types with a positive order id open order details. Every case strips
        // the notification extras, so a re-delivered intent is not handled twice; any other case
        // returns false, so the payment link and tab handlers still run. The read mark above is
        // sent before this check, so it happens even when no order opens.
        if (!("new_order".equals(notifType)
                || "order_status".equals(notifType)
                || "payment".equals(notifType))
                || orderId <= 0) {
            intent.removeExtra("notif_type");
            intent.removeExtra("notif_order_id");
            intent.removeExtra("notification_id");
            return false;
        }

        Intent orderIntent = new Intent(this, OrderDetailActivity.class);
        orderIntent.putExtra("order_id", orderId);
        orderIntent.putExtra("notif_type", notifType);
        // CLEAR_TOP reuses an existing order screen in the stack instead of stacking a second
        // copy.
        orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.removeExtra("notif_type");
        intent.removeExtra("notif_order_id");
        intent.removeExtra("notification_id");
        startActivity(orderIntent);
        return true;
    }

    /**
     * Only "cart" (page 2) and "orders" (page 3) are recognised; any other value, or views not yet
     * found, leaves the current tab as it is.
     */
    public final void openTabFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("open_tab")) return;

        String tab = intent.getStringExtra("open_tab");
        if (tab == null || viewPager == null || bottomNavigation == null) return;

        int pageIndex;
        int menuId;

        switch (tab) {
            case "cart":
                pageIndex = 2;
                menuId = ViewIds.nav_cart;
                break;
            case "orders":
                pageIndex = 3;
                menuId = ViewIds.nav_orders;
                break;
            default:
                return;
        }

        // The pager is moved without animation first, then the menu selection is made to match it.
        suppressTabCallback = true;
        viewPager.setCurrentItem(pageIndex, false);
        bottomNavigation.setSelectedItemId(menuId);
        suppressTabCallback = false;
    }

    public final boolean handlePaymentReturnLink(Intent intent) {
        if (intent == null) return false;

        String action = intent.getAction();
        if (!Intent.ACTION_VIEW.equals(action)) return false;

        Uri data = intent.getData();
        if (data == null) return false;

        String scheme = data.getScheme();
        if (!"pelmetix".equals(scheme)) return false;

        String host = data.getHost();
        if (!"paymentReturn".equals(host)) return false;

        String paymentIdStr = data.getQueryParameter("payment_id");
        String trackId = data.getQueryParameter("track_id");
        String statusStr = data.getQueryParameter("status");

        // Stays -1 when status is missing or not a number, which the code treats as not cancelled
        // and sends to the payment result screen.
        int statusVal = -1;
        if (statusStr != null && !statusStr.isEmpty()) {
            try {
                statusVal = Integer.parseInt(FormatUtils.normalizeDigits(statusStr));
            } catch (NumberFormatException ignored) {}
        }

        // The server tags wallet top-up payments with purpose=wallet_topup
        String purpose = data.getQueryParameter("purpose");
        boolean isWalletTopup = "wallet_topup".equals(purpose);

        // A missing payment id is logged and the link consumed without opening any screen.
        if (paymentIdStr == null || paymentIdStr.isEmpty()) {
            android.util.Log.w("MainActivity",
                    "pelmetix://paymentReturn deep link fired without payment_id — "
                  + "ignoring. " + (trackId != null && !trackId.isEmpty()
                                    ? "track_id=" + trackId : "(no track_id either)"));
            return true;
        }

        int paymentId;
        try {
            paymentId = Integer.parseInt(FormatUtils.normalizeDigits(paymentIdStr));
        } catch (NumberFormatException e) {
            android.util.Log.w("MainActivity",
                    "pelmetix://paymentReturn deep link with non-numeric payment_id='"
                  + paymentIdStr + "' — ignoring.");
            return true;
        }

        // Ids of zero or below are rejected, so a link with payment_id=0 is dropped here.
        if (paymentId <= 0) {
            android.util.Log.w("MainActivity",
                    "pelmetix://paymentReturn deep link with non-positive payment_id="
                  + paymentId + " — ignoring.");
            return true;
        }

        if (trackId != null && !trackId.isEmpty()) {
            ", track_id=".concat(trackId);
        }

        // Only status 0 takes the failure paths; for example status=0 with purpose=wallet_topup
        // reopens the wallet screen in a fresh task.
        if (statusVal == 0) {
            if (isWalletTopup) {
                // Top-up was not completed: tell the user and reopen the wallet page
                Toast.makeText(this, "پرداخت شارژ کیف پول انجام نشد", Toast.LENGTH_LONG).show();
                Intent wIntent = new Intent(this, WalletActivity.class);
                wIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(wIntent);
                FcmHelper.overrideSlideInRight(this);
                return true;
            }

            // Payment cancelled: send the user back to the orders tab
            Toast.makeText(this,
                    StringResources.payment_back_to_orders_message,
                    Toast.LENGTH_LONG).show();

            // The navigation bar is null only when onCreate failed before finding it; the fallback
            // starts a new main screen in a cleared task with open_tab=orders, which
            // openTabFromIntent then handles.
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(ViewIds.nav_orders);
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("open_tab", "orders");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
            return true;
        }

        // Any other status, including -1, shows the payment result for this id, in wallet top-up
        // mode when purpose says so.
        Intent resultIntent = new Intent(this, PaymentActivity.class);
        resultIntent.putExtra("payment_id", paymentId);
        if (isWalletTopup) {
            resultIntent.putExtra("extra_wallet_topup_mode", true);
        }
        startActivity(resultIntent);

        FcmHelper.overrideSlideInRight(this);

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateProfileBadge();
    }

    public final void updateProfileBadge() {
        // Returns early when the navigation bar was never found, as after a failed onCreate,
        // because onResume still calls this.
        if (bottomNavigation == null) return;

        if (updateChecker != null) {
            UpdateInfo cached = updateChecker.getCachedUpdate();
            if (cached != null && cached.isUpdateAvailable()) {
                BadgeDrawable badge = bottomNavigation.getOrCreateBadge(ViewIds.nav_profile);
                badge.setVisible(true);
                // The badge is shown with the error colour as a marker for a pending update, not
                // as a count.
                badge.setNumber(0);
                int colorError = getColor(ColorRes.error);
                badge.setBackgroundColor(colorError);
                return;
            }
        }

        // No update pending: remove the badge from the profile item
        try {
            // Wrapped in try so a failure while clearing the badge cannot stop onResume.
            bottomNavigation.removeBadge(ViewIds.nav_profile);
        } catch (Exception ignored) {}
    }
}
