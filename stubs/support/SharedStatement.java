package support;

import androidx.room.RoomDatabase;

import sqlite.SqlStatement;

// Stands in for androidx.room.SharedSQLiteStatement under the name the code uses: a statement of
// the database, compiled from createQuery when acquired and closed when released.
public abstract class SharedStatement {

    public final RoomDatabase database;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatement acquire() {
        database.assertNotMainThread();
        return new SqlStatement(database.compileStatement(createQuery()));
    }

    public void release(SqlStatement statement) {
        try {
            statement.statement.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
