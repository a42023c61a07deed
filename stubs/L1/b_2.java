package L1;

// Plain stand-in for the transport library's critical section (work run under its database
// guard) under the shrunk build's name; execute runs it.
public interface b_2 {

    Object execute();
}
