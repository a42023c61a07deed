package app.navigation;

import app.lifecycle.LifecycleHost;

// Plain stand-in for a cancellable registration of a callback with a host, which the shrunk build
// named so.
public class CancelRegistration {

    public final Object callback;
    public final LifecycleHost host;

    public CancelRegistration(Object callback, LifecycleHost host) {
        this.callback = callback;
        this.host = host;
    }
}
