package app.activity;

// Plain stand-in for a host whose pending actions are dispatched on request, which the shrunk
// build named so; dispatch runs the pending ones.
public class ActionHost {

    public final java.util.ArrayList<Runnable> pending = new java.util.ArrayList<>();

    public static void dispatch(ActionHost host) {
        java.util.ArrayList<Runnable> actions = new java.util.ArrayList<>(host.pending);
        host.pending.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
