package I3;

// Plain stand-in for Firebase messaging's request deduplicator under the shrunk build's name: b is
// the map of requests in flight, by key.
public final class l_2 {

    public final s.e b = new s.e();
}
