package u0;

import android.content.Context;

import androidx.room.Room;

// Stands in for androidx.room.Room under the shrunk build's name; a is databaseBuilder.
public final class j_2 {

    private j_2() {
    }

    public static o_2 a(Context context, Class databaseClass, String name) {
        return new o_2(Room.databaseBuilder(context, databaseClass, name));
    }
}
