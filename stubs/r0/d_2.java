package r0;

import android.content.Context;

import java.util.concurrent.Executor;

// Plain stand-in for androidx.profileinstaller.ProfileInstaller under the shrunk build's name,
// reached only by StartupTask's default branch: t writes the baseline profile, which this build
// ships none of, and a is the no-op diagnostics callback.
public final class d_2 {

    public static final Object a = new Object();

    private d_2() {
    }

    public static void t(Context context, Executor executor, Object diagnostics, boolean forceWrite) {
    }
}
