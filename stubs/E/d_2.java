package E;

import android.content.Context;

// Plain stand-in for androidx.appcompat.app.AppLocalesStorageHelper under the shrunk build's name,
// reached only by StartupTask's locale branch: e reads the stored locale tags, none here.
public final class d_2 {

    private d_2() {
    }

    public static String e(Context context) {
        return "";
    }
}
