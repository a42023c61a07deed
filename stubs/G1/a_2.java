package G1;

// Plain stand-in for the transport library's client metrics under the shrunk build's name.
public final class a_2 {
}
