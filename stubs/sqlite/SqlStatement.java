package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

// Stands in for androidx.sqlite's SupportSQLiteStatement under the name the code uses: bind binds
// a number, execute runs an update or delete.
public final class SqlStatement {

    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bind(int index, long value) {
        statement.bindLong(index, value);
    }

    public int execute() {
        return statement.executeUpdateDelete();
    }
}
