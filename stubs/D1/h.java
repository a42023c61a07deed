package D1;

import java.util.HashMap;
import java.util.Map;

// Plain stand-in for a transport event and its builder under the shrunk build's name: c copies it
// (toBuilder, build), a adds a metadata entry.
public final class h {

    public final Map<String, String> metadata = new HashMap<>();

    public h c() {
        h copy = new h();
        copy.metadata.putAll(metadata);
        return copy;
    }

    public void a(String name, String value) {
        metadata.put(name, value);
    }
}
