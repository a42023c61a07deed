package androidx.lifecycle;

// Plain stand-in for androidx.lifecycle's ProcessLifecycleOwner under the shrunk build's name: q
// and p count resumed and started activities, r and s mark pause and stop sent, u is its registry.
public class H_2 implements LifecycleOwner {

    public int p;
    public int q;
    public boolean r = true;
    public boolean s = true;
    public final u_2 u = new u_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return u;
    }
}
