package l;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

// Stands in for androidx.appcompat.view.ContextThemeWrapper under the shrunk build's name.
public class c_2 extends ContextThemeWrapper {

    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
