package eventstore;

// Plain stand-in for the transport library's event store under the name the code uses.
public interface EventStorage {
}
