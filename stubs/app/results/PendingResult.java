package app.results;

// Plain stand-in for a result waiting to be dispatched, which the shrunk build named so.
public class PendingResult {

    public final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }
}
