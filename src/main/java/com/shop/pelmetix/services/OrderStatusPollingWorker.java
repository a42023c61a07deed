/*
 * Polls one page of up to 20 active orders with a blocking request and compares each order's
 * status with the value last saved in SessionManager's preferences. A changed status posts a
 * notification through showOrderStatusNotification. The current status is then saved, so the next
 * run compares against it. An order with no saved status is only saved, so the first sighting of
 * an order is silent. A logged-out session ends as success. A missing API service, an HTTP failure
 * or an exception returns retry, while a successful response whose body reports failure or lacks
 * items ends as success.
 */
package com.shop.pelmetix.services;

import app.api.ApiClient;
import app.api.OrderApi;
import app.res.DrawableRes;

import androidx.work.ListenableWorker.Result;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.PaginatedData;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Worker that polls the user's active orders and posts a local notification
 * when an order's status differs from the last stored one.
 */
public class OrderStatusPollingWorker extends Worker {

    private static final String TAG = "OrderStatusPolling";
    /**
     * Id of the channel that every order-status notification is posted to. It is separate from the
     * channel used by the messaging service.
     */
    private static final String CHANNEL_ID = "pelmetix_order_status";

    public OrderStatusPollingWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        SessionManager session = SessionManager.getInstance(context);

        // Logged-out runs return success rather than retry, so WorkManager does not reschedule
        // them with backoff.
        if (!session.isLoggedIn()) {
            return Result.success();
        }

        try {
            // Fetch the first page of active orders
            OrderApi api = ApiClient.getApiService();
            if (api == null) {
                Log.w(TAG, "ApiService not available");
                return Result.retry();
            }

            // Asks only for active orders, page 1, 20 per page. Orders beyond that page are not
            // compared in a run.
            HashMap<String, String> params = new HashMap<>();
            params.put("status", "active");
            params.put("page", "1");
            params.put("per_page", "20");

            Response<ApiResponse<PaginatedData<Order>>> response =
                    api.getOrders(params).execute();

            if (response.isSuccessful() && response.body() != null) {
                ApiResponse<PaginatedData<Order>> apiResponse = response.body();
                // A 2xx response whose body is unsuccessful, has no data or has no item list skips
                // the loop. It still falls through to success, so it is not retried.
                if (apiResponse.isSuccess() && apiResponse.getData() != null
                        && ((PaginatedData<Order>) apiResponse.getData()).getItems() != null) {

                    List<Order> activeOrders = ((PaginatedData<Order>) apiResponse.getData()).getItems();

                    for (Order order : activeOrders) {
                        String currentStatus = order.getStatus();
                        int orderId = order.getId();

                        // Keys are per order, so each order keeps its own last status. Example:
                        // order 1234 is stored under order_status_1234.
                        String storedKey = "order_status_" + orderId;
                        String storedStatus = session.prefs.getString(storedKey, null);

                        // Orders seen for the first time are only stored, not notified
                        if (storedStatus != null && !storedStatus.equals(currentStatus)) {
                            // Status changed! Send notification
                            showOrderStatusNotification(context, order, currentStatus);
                        }

                        // Always update stored status
                        session.prefs.edit().putString(storedKey, currentStatus).apply();
                    }
                }
            } else {
                // Both non-2xx responses and 2xx responses with no body reach this branch and are
                // retried.
                Log.w(TAG, "get_orders failed: HTTP " + response.code());
                return Result.retry();
            }

        } catch (Exception e) {
            Log.e(TAG, "Polling failed", e);
            return Result.retry();
        }

        return Result.success();
    }

    /**
     * Shows a local notification about an order status change.
     */
    public static void showOrderStatusNotification(Context context, Order order, String status) {
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing is posted and no error is raised.
        if (nm == null) return;

        // Create (or update) the order status channel
        android.app.NotificationChannel channel = new android.app.NotificationChannel(
                CHANNEL_ID,
                "تغییرات سفارش",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription("اطلاع‌رسانی تغییر وضعیت سفارش‌های شما");
        // Repeating this on every post creates nothing new when the id already exists; the
        // platform updates the name and description of the existing channel instead.
        nm.createNotificationChannel(channel);

        // Tap opens the orders tab of the main screen
        Intent contentIntent = new Intent(context, MainActivity.class);
        contentIntent.putExtra("open_tab", "orders");
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The order id is used as the request code, so each order gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes only that order's intent.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(
                context, order.getId(), contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Status-specific Persian label; unknown statuses keep the raw value
        String statusPersian;
        // A null status leaves an empty label after the fixed body prefix.
        if (status == null) {
            statusPersian = "";
        } else {
            switch (status) {
                case "pending": statusPersian = "در انتظار تأیید"; break;
                case "confirmed": statusPersian = "تأیید شد"; break;
                case "preparing": statusPersian = "در حال آماده‌سازی"; break;
                case "ready_to_ship": statusPersian = "آماده ارسال"; break;
                case "shipping": statusPersian = "در حال ارسال"; break;
                case "picked_up": statusPersian = "تحویل پیک شد"; break;
                case "delivered": statusPersian = "تحویل شد"; break;
                case "returned": statusPersian = "مرجوع شد"; break;
                case "cancelled": statusPersian = "لغو شد"; break;
                // Example: a status of on_hold has no case here and appears as on_hold.
                default: statusPersian = status;
            }
        }

        String title = "سفارش #" + FormatUtils.formatNumber(order.getId());
        String body = "وضعیت سفارش تغییر کرد: " + statusPersian;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableRes.pelmetix_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentPendingIntent);

        // Java's % keeps the sign, so a negative id such as -5 gives -5 + 9001 = 8996, which is
        // outside the stated range.
        try {
            // The tag and id stay fixed per order, so a newer change for the same order replaces its
            // notification. The tag carries the full order id, so orders whose ids share the last
            // three digits keep separate notifications. Non-negative ids fall in 9001..10000.
            nm.notify("order_" + order.getId(), order.getId() % 1000 + 9001, builder.build());
        } catch (Exception e) {
            // A failed post is only logged. The caller still saves the new status, so that change
            // is not notified again on a later run.
            Log.w(TAG, "Failed to show notification", e);
        }
    }
}
