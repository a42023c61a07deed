package trackers;

import android.content.Context;

// Plain stand-in for one of WorkManager's constraint trackers (battery charging, battery not low,
// storage not low by type) under the name the code uses.
public final class TypedTracker {

    public final Context context;
    public final Object taskExecutor;
    public final int type;

    public TypedTracker(Context context, Object taskExecutor, int type) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.type = type;
    }
}
