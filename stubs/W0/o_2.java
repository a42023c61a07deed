package W0;

import androidx.room.RoomDatabase;

// Plain stand-in for WorkManager's generated work spec DAO under the shrunk build's name: a is its
// database.
public final class o_2 {

    public final RoomDatabase a;

    public o_2(RoomDatabase database) {
        this.a = database;
    }
}
