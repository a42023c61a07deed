package K1;

// Plain stand-in for one of the transport event store's critical sections under the shrunk
// build's name (the store itself, K1.i, is one).
public interface c_2 {
}
