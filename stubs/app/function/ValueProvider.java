package app.function;

// Plain stand-in for a library supplier interface that only SheetObserver's merged branches
// implement.
public interface ValueProvider {

    Object get();
}
