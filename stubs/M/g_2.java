package M;

import android.os.LocaleList;

// Plain stand-in for androidx.core.os.LocaleListCompat's platform wrapper under the shrunk
// build's name: a is the wrapped list.
public final class g_2 {

    public final LocaleList a;

    public g_2(LocaleList list) {
        this.a = list;
    }
}
