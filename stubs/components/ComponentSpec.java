package components;

import java.util.Set;

// Plain stand-in for a Firebase component under the name the code uses: its dependencies and the
// events it publishes.
public final class ComponentSpec {

    public final Set dependencies;
    public final Set publishedEvents;

    public ComponentSpec(Set dependencies, Set publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }
}
