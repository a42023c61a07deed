package W0;

// Plain stand-in for WorkManager's start-stop token under the shrunk build's name: p is the
// processor it belongs to.
public final class b_2 {

    public final Object p;

    public b_2(Object processor) {
        this.p = processor;
    }
}
