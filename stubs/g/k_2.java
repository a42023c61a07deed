package g;

import android.os.LocaleList;

// Plain stand-in for AppCompatDelegate's API 24 helper under the shrunk build's name: a builds a
// locale list from language tags.
public final class k_2 {

    private k_2() {
    }

    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
