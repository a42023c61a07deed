package A4;

// Plain stand-in for kotlinx.coroutines' job implementation under the shrunk build's name: it
// keeps the completion handlers registered with it.
public class z_2 implements f0_2 {

    public final java.util.List<S_2> handlers = new java.util.ArrayList<>();

    @Override
    public Object E(boolean onCancelling, boolean invokeImmediately, S_2 handler) {
        handlers.add(handler);
        return handler;
    }
}
