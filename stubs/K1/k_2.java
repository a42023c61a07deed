package K1;

import android.content.Context;

// Plain stand-in for the transport library's event database helper under the shrunk build's
// name: s is the schema version.
public final class k_2 {

    public static final int s = 7;

    public final int schemaVersion;
    public final Context context;
    public final String name;

    public k_2(int schemaVersion, Context context, String name) {
        this.schemaVersion = schemaVersion;
        this.context = context;
        this.name = name;
    }
}
