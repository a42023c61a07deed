package push;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.shop.pelmetix.services.PelmetixFirebaseMessagingService;

/**
 * Receives the FCM token that FcmHelper.registerPushToken asked for and registers it with the
 * server, as a refreshed token is.
 */
public final class TokenListener implements OnSuccessListener<String> {

    public final Context context;

    public TokenListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String token) {
        PelmetixFirebaseMessagingService.registerTokenOnServer(context, token);
    }
}
