package androidx.lifecycle;

// Stands in for androidx.lifecycle.LifecycleRegistry under the shrunk build's name; d is
// handleLifecycleEvent.
public class u_2 extends LifecycleRegistry {

    public u_2(LifecycleOwner provider) {
        super(provider);
    }

    public final void d(m_2 event) {
        handleLifecycleEvent(event.real());
    }
}
