package app.dispatch;

import app.model.RecreationCallbacks;

// Plain stand-in for a merged runnable of androidx.core (a target, a value, an int type and a
// flag). Type 2 hands the record being relaunched to the recreation callbacks.
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object value;
    public final int type;
    public final boolean flag;

    public DispatchRunnable(Object target, Object value, int type, boolean flag) {
        this.target = target;
        this.value = value;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (type == 2 && target instanceof RecreationCallbacks) {
            ((RecreationCallbacks) target).token = value;
        }
    }
}
