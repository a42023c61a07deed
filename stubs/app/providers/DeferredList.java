package app.providers;

import java.util.ArrayList;
import java.util.List;

// Plain stand-in for Firebase's lazy set of providers, which the shrunk build named so: items once
// resolved, pending the suppliers waiting until then.
public class DeferredList {

    public List items;
    public final List pending = new ArrayList();
}
