package H2;

import javax.inject.Provider;

// Stands in for the injection Provider interface of the shrunk build (the transport library's
// dependency graph) under its shrunk name.
public interface a_2 extends Provider {

    @Override
    Object get();
}
