package app.factory;

import app.container.DependencyContainer;

// Plain stand-in for Firebase's ComponentFactory, an internal that only SheetObserver's merged
// branches implement: create builds the component from the container.
public interface InstanceFactory {

    Object create(DependencyContainer container);
}
