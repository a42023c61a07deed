package U0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Plain stand-in for a merged broadcast receiver of the shrunk build (an owner and a kind); the
// code only registers and unregisters it.
public final class d_2 extends BroadcastReceiver {

    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
