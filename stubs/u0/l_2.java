package u0;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;

// Stands in for androidx.room.InvalidationTracker under the shrunk build's name.
public class l_2 extends InvalidationTracker {

    public l_2(p_2 database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
