package w3;

import java.util.Map;

// Plain stand-in for the encoders library's JSON encoder configuration under the shrunk build's
// name: a and b the object and value encoders, c the fallback, d whether defaults are skipped.
public final class d_2 {

    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d_2(Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallbackEncoder;
        this.d = ignoreNullValues;
    }
}
