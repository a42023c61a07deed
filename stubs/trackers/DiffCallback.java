package trackers;

// Plain stand-in for WorkManager's network state tracker constants under the name the code uses:
// TAG is its log tag.
public final class DiffCallback {

    public static final String TAG = "NetworkStateTracker";

    private DiffCallback() {
    }
}
