package S2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration under the shrunk
// build's name; holds the real configuration.
public final class a_2 {

    public final SupportSQLiteOpenHelper.Configuration configuration;

    public a_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.configuration = new SupportSQLiteOpenHelper.Configuration(context, name, callback,
                useNoBackupDirectory, allowDataLossOnRecovery);
    }
}
