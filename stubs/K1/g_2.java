package K1;

// Plain stand-in for the transport library's one-argument function under the shrunk build's name.
public interface g_2 {

    Object apply(Object value);
}
