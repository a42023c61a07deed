package app.actions;

import android.app.Application;

// Plain stand-in for a merged runnable of androidx.core (an int type and two values). Type 3
// unregisters the lifecycle callbacks (the second value) from the application (the first).
public final class ActionTask implements Runnable {

    public final int type;
    public final Object a;
    public final Object b;

    public ActionTask(int type, Object a, Object b) {
        this.type = type;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (type == 3) {
            ((Application) a).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) b);
        }
    }
}
