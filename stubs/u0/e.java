package u0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

// Stands in for androidx.room.DatabaseConfiguration under the shrunk build's name: a is the
// context, b the database name, c the open-helper factory (its a is create).
public final class e {

    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final Factory c;

    public e(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new Factory(configuration.sqliteOpenHelperFactory);
    }

    public static final class Factory {

        public final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public z0.b_2 a(S2.a_2 configuration) {
            return new z0.b_2(factory.create(configuration.configuration));
        }
    }
}
