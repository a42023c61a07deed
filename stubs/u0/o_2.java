package u0;

import androidx.room.RoomDatabase;

// Stands in for androidx.room.RoomDatabase.Builder under the shrunk build's name and hands on to
// the real builder: l is requireMigration, m allowDestructiveMigrationOnDowngrade (the two that
// fallbackToDestructiveMigration sets), b build.
public final class o_2 {

    public final RoomDatabase.Builder builder;
    public boolean l = true;
    public boolean m;

    public o_2(RoomDatabase.Builder builder) {
        this.builder = builder;
    }

    public final RoomDatabase b() {
        if (!l) {
            builder.fallbackToDestructiveMigration();
        } else if (m) {
            builder.fallbackToDestructiveMigrationOnDowngrade();
        }
        return builder.build();
    }
}
