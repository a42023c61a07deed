package trackers;

import android.content.Context;

// Plain stand-in for WorkManager's network state tracker under the name the code uses.
public final class ContextTracker {

    public final Context context;
    public final Object taskExecutor;

    public ContextTracker(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
