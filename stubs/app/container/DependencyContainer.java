package app.container;

// Plain stand-in for Firebase's ComponentContainer, an internal handed to a component factory that
// only SheetObserver's merged branches implement.
public interface DependencyContainer {
}
