package u0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stands in for androidx.room.RoomDatabase under the shrunk build's name: the generated database
// overrides the short names, and the real methods hand on to them. d is
// createInvalidationTracker, e createOpenHelper, f getAutoMigrations, h
// getRequiredAutoMigrationSpecs, i getRequiredTypeConverters.
public abstract class p_2 extends RoomDatabase {

    public abstract l_2 d();

    public abstract z0.b_2 e(e config);

    public abstract List f(LinkedHashMap autoMigrationSpecs);

    public abstract Set h();

    public abstract Map i();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new e(config)).helper;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return f(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return h();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        return i();
    }

    // The shrunk build kept no clearAllTables; nothing in the app calls it.
    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException();
    }
}
