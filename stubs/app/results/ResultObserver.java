package app.results;

import app.dispatch.ResultValue;

// Plain stand-in for an observer of broadcast results, which the shrunk build named so; deliver
// hands it a value.
public interface ResultObserver {

    void deliver(ResultValue value, boolean sticky);
}
