package app.responses;

import android.content.Intent;

// Plain stand-in for Firebase messaging's bound-service intent request under the name the code
// uses: the intent and the completion source finished when it has been handled.
public final class ServiceIntentRequest {

    public final Intent intent;
    public final y2.i completion = new y2.i();

    public ServiceIntentRequest(Intent intent) {
        this.intent = intent;
    }
}
