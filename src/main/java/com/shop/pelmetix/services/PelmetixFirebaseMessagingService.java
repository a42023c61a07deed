/*
 * Receives push messages and token refreshes. onMessageReceived merges the notification and data
 * payloads, fills in defaults and parses the numeric ids. It then hands off to showNotification,
 * which makes sure the high-importance channel exists, builds the tap Intent through
 * createContentIntent and posts the notification. onNewToken passes the token to
 * registerTokenOnServer, which sends it with a device id only for a logged-in session, computing
 * and storing a device id when none is saved. ensureNotificationChannel and registerTokenOnServer
 * are static, so they can be called with any Context.
 */
package com.shop.pelmetix.services;

import app.api.ApiClient;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;

import app.callbacks.ApiCallback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.models.FcmTokenBody;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.util.Map;

/**
 * Firebase Cloud Messaging service for customer push notifications.
 *
 * <p>Handles:
 * <ul>
 *   <li>Incoming FCM messages (data + notification payloads)</li>
 *   <li>FCM token refresh — re-registers the token with the server</li>
 * </ul>
 */
public class PelmetixFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ShopFCM";
    /**
     * This high-importance channel is separate from the order-status worker's default-importance
     * channel.
     */
    private static final String CHANNEL_ID = "pelmetix_notifications";

    /**
     * Creates the high-importance notification channel with lights, vibration and
     * badge enabled, unless it already exists.
     */
    public static void ensureNotificationChannel(Context context) {
        try {
            NotificationManager nm = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;

            // An existing channel is left as it is, so settings the user changed are not reset.
            // The name, importance and flags below apply only when the channel is first created.
            if (nm.getNotificationChannel(CHANNEL_ID) != null) return;

            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627\u06cc \u0641\u0631\u0648\u0634\u06af\u0627\u0647",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627\u06cc \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0634\u0627\u0645\u0644 \u0648\u0636\u0639\u06cc\u062a \u0633\u0641\u0627\u0631\u0634\u060c \u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u0647\u0627");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            nm.createNotificationChannel(channel);
        } catch (Exception e) {
            Log.e(TAG, "Error creating notification channel", e);
        }
    }

    // ── FCM token refresh ────────────────────────────────────────────────────

    @Override
    public final void onNewToken(String token) {
        if (token != null) {
            new StringBuilder().append(token.substring(0, Math.min(12, token.length()))).append("…");
        }
        // Registration failures are caught and logged, so the token callback never throws back
        // into the messaging service.
        try {
            registerTokenOnServer(this, token);
        } catch (Exception e) {
            Log.e(TAG, "Failed to register new FCM token", e);
        }
    }

    /**
     * Registers the (possibly refreshed) token with the backend.
     * Uses {@link SessionManager} for device_id and does nothing if the user
     * isn't logged in.
     */
    public static void registerTokenOnServer(Context context, String fcmToken) {
        // Null or empty tokens are dropped before the session is read.
        if (fcmToken == null || fcmToken.isEmpty()) {
            Log.w(TAG, "registerTokenOnServer: empty token, skipping");
            return;
        }
        SessionManager session = SessionManager.getInstance(context);
        // A logged-out session sends nothing, and nothing here keeps the token for a later
        // attempt.
        if (!session.isLoggedIn()) {
            return;
        }

        String deviceId = session.getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            // No stored device id: compute and store one
            deviceId = FcmHelper.computeDeviceId(context);
            // apply() writes asynchronously, so the request below uses the local deviceId rather
            // than reading it back.
            session.prefs.edit().putString("device_id", deviceId).apply();
        }

        // enqueue sends the registration asynchronously, so this method returns before the server
        // answers. The response is handled by the ApiCallback instance.
        ApiClient.getApiService().registerFcmToken(new FcmTokenBody(fcmToken, deviceId))
                .enqueue(new ApiCallback(11));
    }

    // ── Receive handlers ─────────────────────────────────────────────────────

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        try {
            String title = null;
            String body = null;
            String type = null;
            String orderId = null;
            String notificationId = null;

            // Extract from FCM notification payload first
            if (message.getNotification() != null) {
                title = message.getNotification().getTitle();
                body = message.getNotification().getBody();
            }

            // Data payload values override the notification payload
            Map<String, String> data = message.getData();
            // A data value replaces the matching notification-payload value. Example: a
            // notification title A with a data title B ends up as B.
            if (data != null && !data.isEmpty()) {
                if (data.containsKey("title")) title = data.get("title");
                if (data.containsKey("body")) body = data.get("body");
                if (data.containsKey("type")) type = data.get("type");
                if (data.containsKey("order_id")) orderId = data.get("order_id");
                if (data.containsKey("notification_id")) notificationId = data.get("notification_id");
            }

            // Defaults are the app name as title, an empty body and the type promo. Because promo
            // is not an order type, createContentIntent routes it to the main screen.
            if (title == null) title = getString(StringResources.app_name);
            if (body == null) body = "";
            if (type == null) type = "promo";

            // 0 means no id, because createContentIntent treats only positive values as present.
            // Example: "42" gives 42. "3000000000" fails Integer.parseInt, parses as a long and
            // narrows to -1294967296, which is not positive and is ignored. Text such as "abc"
            // leaves 0.
            int orderIdInt = 0;
            if (orderId != null && !orderId.isEmpty()) {
                try { orderIdInt = Integer.parseInt(orderId); }
                catch (NumberFormatException e) { try { orderIdInt = (int) Long.parseLong(orderId); } catch (NumberFormatException ignored) {} }
            }
            // Parsed the same way as the order id, with 0 as the default.
            int notificationIdInt = 0;
            if (notificationId != null && !notificationId.isEmpty()) {
                try { notificationIdInt = Integer.parseInt(notificationId); }
                catch (NumberFormatException e) { try { notificationIdInt = (int) Long.parseLong(notificationId); } catch (NumberFormatException ignored) {} }
            }

            showNotification(title, body, type, orderIdInt, notificationIdInt);
        } catch (Exception e) {
            Log.e(TAG, "Error handling FCM message", e);
        }
    }

    public final void showNotification(String title, String body, String type, int orderId, int notificationId) {
        try {
            // Called on every post because the channel must exist before notify. Once it exists,
            // the call returns early.
            ensureNotificationChannel(this);

            Intent intent = createContentIntent(orderId, notificationId, type);
            // CLEAR_TOP reuses an existing instance of the target activity and clears activities
            // above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A time-based request code keeps each notification's PendingIntent distinct. A new
            // message therefore does not overwrite the extras of an earlier notification still on
            // screen.
            int reqCode = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(DrawableRes.ic_pelmetix_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setColor(getResources().getColor(ColorRes.primary, null));

            NotificationManager nm = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // A time-based id gives every message its own notification instead of replacing an
                // earlier one.
                nm.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error posting notification", e);
        }
    }

    /**
     * Builds the tap-target Intent: order-linked types with an order id jump straight
     * to the order detail, everything else opens the main screen.
     *
     * @return The tap-target Intent.
     */
    public final Intent createContentIntent(int orderId, int notificationId, String type) {
        // Only these three types with a positive order id open the detail screen. Example:
        // order_status with order_id 42 opens order 42, while order_status with no id, or a promo,
        // opens the main screen.
        if (("new_order".equals(type) || "order_status".equals(type)
                || "payment".equals(type)) && orderId > 0) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("notif_type", type);
            intent.putExtra("notif_order_id", orderId);
            // notification_id is added only when positive, so the receiving activity finds it
            // absent rather than 0.
            if (notificationId > 0) {
                intent.putExtra("notification_id", notificationId);
            }
            return intent;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notif_type", type);
        // The main-screen Intent still carries the type and any positive ids, even though no order
        // screen is opened directly.
        if (orderId > 0) intent.putExtra("notif_order_id", orderId);
        if (notificationId > 0) intent.putExtra("notification_id", notificationId);
        return intent;
    }

}
