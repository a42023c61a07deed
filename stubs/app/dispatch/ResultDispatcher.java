package app.dispatch;

import app.results.PendingResult;

// Plain stand-in for a dispatcher of pending results, which the shrunk build named so.
public interface ResultDispatcher {

    void dispatch(PendingResult result, int reason);
}
