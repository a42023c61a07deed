/*
 * Reacts to the result of marking all notifications read and to refresh requests from
 * NotificationsActivity. On success, every loaded Notification is marked read in place and a fresh
 * copy of the list is passed to the adapter. Failures are only logged, and the list is left
 * untouched.
 */
package app.listeners;

import android.util.Log;

import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.models.Notification;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;

/**
 * Callback for NotificationsActivity.
 * Handles the mark-all-read result and list refreshes.
 */
public final class NotificationsCallback implements ResultCallback, E0.j_2 {

    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(OperationResult result) {
        final NotificationsActivity a = activity;
        if (result.isSuccess()) {
            for (Notification n : (ArrayList<Notification>) a.notifications) {
                n.markAsRead();
            }
            a.adapter.n(new ArrayList<>(a.notifications));
        } else {
            Log.e("NotificationsActivity", "Error marking all notifications as read: " + result.message);
        }
    }

    @Override
    public void c() {
        // Reload from the first page
        final NotificationsActivity a = activity;
        // Resetting currentPage to 1 and hasMore to true before loadNotifications(false) restarts
        // paging from the first page.
        a.currentPage = 1;
        a.hasMore = true;
        a.loadNotifications(false);
    }
}
