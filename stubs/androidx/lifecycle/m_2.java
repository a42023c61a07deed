package androidx.lifecycle;

// Stands in for androidx.lifecycle.Lifecycle.Event (an enum, so not extensible) under the shrunk
// build's name; real gives the real event.
public enum m_2 {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public Lifecycle.Event real() {
        return Lifecycle.Event.valueOf(name());
    }
}
