package A4;

// Plain stand-in for kotlinx.coroutines' completion-handler node under the shrunk build's name: it
// wraps the handler.
public final class S_2 {

    public final Object handler;

    public S_2(Object handler) {
        this.handler = handler;
    }
}
