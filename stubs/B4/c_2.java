package B4;

// Plain stand-in for a merged lambda class of kotlinx.coroutines (an int type and two values).
public final class c_2 {

    public final int type;
    public final Object a;
    public final Object b;

    public c_2(int type, Object a, Object b) {
        this.type = type;
        this.a = a;
        this.b = b;
    }
}
