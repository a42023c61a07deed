package f5;

import android.content.Context;
import android.content.SharedPreferences;

// Plain stand-in for a shrunk build's class of static helpers: g opens Firebase messaging's own
// preferences, f gives a WorkManager work spec's generational id.
public final class e {

    private e() {
    }

    public static W0.h f(Object workSpec) {
        return new W0.h(String.valueOf(workSpec), 0);
    }

    public static SharedPreferences g(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
