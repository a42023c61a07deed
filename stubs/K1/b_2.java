package K1;

// Plain stand-in for a stored transport event under the shrunk build's name: a is its row id, b
// its transport context, c the event.
public final class b_2 {

    public final long a;
    public final D1.j_2 b;
    public final D1.h c;

    public b_2(long id, D1.j_2 transportContext, D1.h event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
