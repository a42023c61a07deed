package app.events;

// Plain stand-in for a state change event, which the shrunk build named so: value is the new
// state.
public class StateEvent {

    public final Object value;

    public StateEvent(Object value) {
        this.value = value;
    }
}
