package g;

import android.app.LocaleManager;
import android.os.LocaleList;

// Plain stand-in for AppCompatDelegate's API 33 helper under the shrunk build's name: a reads the
// application locales from a LocaleManager, b sets them.
public final class l_2 {

    private l_2() {
    }

    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
