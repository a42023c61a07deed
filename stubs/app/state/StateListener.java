package app.state;

// Plain stand-in for a listener told of a state change, which the shrunk build named so.
public interface StateListener {

    void notifyChanged(Object value);
}
