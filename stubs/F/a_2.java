package F;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

// Stands in for androidx.core.content.ContextCompat under the shrunk build's name: a is
// checkSelfPermission, c getColorStateList.
public final class a_2 {

    private a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList c(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
