package K1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

// Plain stand-in for the transport library's SQLite event store under the shrunk build's name,
// with the members the merged dispatch branches call: a opens the database, s is the
// configuration, q the clock, j loads events, k records dropped events, e runs a critical
// section, u formats an id list, D reads a cursor through a function. The app stores no transport
// events, so the store holds none.
public class i implements c_2, d_2 {

    public final SQLiteDatabase database;
    public final a_2 s;
    public final Clock q = new Clock();

    public i(SQLiteDatabase database, a_2 config) {
        this.database = database;
        this.s = config;
    }

    public final SQLiteDatabase a() {
        return database;
    }

    public final ArrayList j(SQLiteDatabase db, D1.j_2 transportContext, int limit) {
        return new ArrayList();
    }

    public final void k(long count, G1.c_2 reason, String logSource) {
    }

    public final Object e(L1.b_2 section) {
        return section.execute();
    }

    public static String u(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public static Object D(Cursor cursor, g_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The store's wall clock; f is the time in milliseconds. */
    public static final class Clock {

        public long f() {
            return System.currentTimeMillis();
        }
    }
}
