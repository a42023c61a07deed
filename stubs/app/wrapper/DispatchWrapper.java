package app.wrapper;

// Plain stand-in for a holder of a result dispatcher, which the shrunk build named so.
public class DispatchWrapper {

    public final Object dispatcher;

    public DispatchWrapper(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
