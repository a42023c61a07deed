package F1;

// Plain stand-in for the transport library's dependency factory interface under the shrunk
// build's name: a provider (H2.a_2) of one kind of object.
public interface b_2 extends H2.a_2 {
}
