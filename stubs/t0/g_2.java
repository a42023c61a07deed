package t0;

import androidx.room.RoomOpenHelper;

import u0.e;

// Stands in for androidx.room.RoomOpenHelper under the shrunk build's name. The delegate is the
// generated database's schema delegate (a RoomOpenHelper.Delegate).
public class g_2 extends RoomOpenHelper {

    public g_2(e config, Object delegate, String identityHash, String legacyHash) {
        super(config.configuration, (RoomOpenHelper.Delegate) delegate, identityHash, legacyHash);
    }
}
