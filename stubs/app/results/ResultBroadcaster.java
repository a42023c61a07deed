package app.results;

import java.util.ArrayList;

// Plain stand-in for a broadcaster of results to its observers, which the shrunk build named so:
// lock guards observers.
public class ResultBroadcaster {

    public final Object lock = new Object();
    public final ArrayList observers = new ArrayList();
}
