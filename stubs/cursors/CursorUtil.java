package cursors;

import android.database.Cursor;

// Stands in for androidx.room.util.CursorUtil under the name the code uses.
public final class CursorUtil {

    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
