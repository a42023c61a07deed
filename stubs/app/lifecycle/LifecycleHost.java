package app.lifecycle;

import java.util.ArrayList;

// Plain stand-in for a host that keeps registrations, which the shrunk build named so: registry
// holds them.
public class LifecycleHost {

    public final Registry registry = new Registry();

    /** The host's registrations. */
    public static class Registry {

        public final ArrayList registrations = new ArrayList();

        public void register(Object registration) {
            registrations.add(registration);
        }
    }
}
