package I1;

// Plain stand-in for a merged function class of the transport library (a store, a map, a metrics
// builder and an int type): type 4 gathers dropped-event counts from a cursor.
public final class b_2 implements K1.g_2 {

    public final Object store;
    public final Object map;
    public final Object builder;
    public final int type;

    public b_2(Object store, Object map, Object builder, int type) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.type = type;
    }

    @Override
    public Object apply(Object cursor) {
        return new G1.a_2();
    }
}
