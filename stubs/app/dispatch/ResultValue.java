package app.dispatch;

// Plain stand-in for a value broadcast to result observers, which the shrunk build named so.
public class ResultValue {

    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
