/*
 * Handles the result of marking one notification as read: a success is ignored, and a failure is
 * only logged with the notification id and message.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class NotificationReadCallback implements ResultCallback {
    public final int notificationId;

    public NotificationReadCallback(int i) {
        this.notificationId = i;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        if (operationResult.isSuccess()) {
            return;
        }
        Log.e("HomeViewModel", "Error marking notification " + this.notificationId + " as read (push tap): " + operationResult.message);
    }
}
