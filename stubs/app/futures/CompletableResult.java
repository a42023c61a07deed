package app.futures;

// Plain stand-in for a future completed from outside, which the shrunk build named so.
public abstract class CompletableResult {

    public abstract boolean setValue(Object value);

    public abstract boolean setError(Throwable error);
}
