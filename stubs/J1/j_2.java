package J1;

// Plain stand-in for the transport library's uploader under the shrunk build's name: c and i are
// its event store.
public final class j_2 {

    public final K1.i c;
    public final K1.i i;

    public j_2(K1.i store) {
        this.c = store;
        this.i = store;
    }
}
