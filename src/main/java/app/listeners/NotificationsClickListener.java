/*
 * Handles the notifications screen's two buttons: kind 0 reloads the list through
 * loadNotifications(true), and any other kind leaves the screen with a slide animation before
 * finishing it.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class NotificationsClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationsActivity activity;

    public NotificationsClickListener(NotificationsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NotificationsActivity screen = activity;
        switch (kind) {
            case 0:
                screen.loadNotifications(true);
                return;
            default:
                FcmHelper.overrideSlideInLeft(screen);
                screen.finish();
                return;
        }
    }
}
