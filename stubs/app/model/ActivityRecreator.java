package app.model;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Plain stand-in for androidx.core's ActivityRecreator under the name the code uses: the
// reflective hooks into the platform's activity thread. They are not looked up here (the app runs
// on API 28 and later, where a plain recreate is used), so each is null.
public final class ActivityRecreator {

    public static final Class activityThreadClass = null;
    public static final Method requestRelaunchMethod = null;
    public static final Method performStopActivity2Method = null;
    public static final Method performStopActivity3Method = null;
    public static final Field tokenField = null;
    public static final Field mainThreadField = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityRecreator() {
    }
}
