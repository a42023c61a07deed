package K1;

// Plain stand-in for the transport event store's configuration under the shrunk build's name: b
// is the most events loaded at once, d_3 how long an event is kept (milliseconds).
public final class a_2 {

    public final int b;
    public final long d_3;

    public a_2(int maxEvents, long eventTtlMillis) {
        this.b = maxEvents;
        this.d_3 = eventTtlMillis;
    }
}
