package M;

import android.os.LocaleList;

// Plain stand-in for androidx.core.os.LocaleListCompat under the shrunk build's name: a is its
// platform wrapper, b the empty list.
public final class f_2 {

    public static final f_2 b = new f_2(new g_2(LocaleList.getEmptyLocaleList()));

    public final g_2 a;

    public f_2(g_2 wrapper) {
        this.a = wrapper;
    }
}
