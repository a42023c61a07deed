package A4;

// Plain stand-in for kotlinx.coroutines' job under the shrunk build's name; E registers a
// completion handler.
public interface f0_2 {

    Object E(boolean onCancelling, boolean invokeImmediately, S_2 handler);
}
