package app.textfield;

// Plain stand-in for Material's dropdown end-icon delegate, a text field's internals reached only
// through merged dispatch branches: the time and state of the last tap, and the tap's action.
public class TapDebouncer {

    public long lastTapTime;
    public boolean recentTap;

    public void handleTap() {
    }
}
