package app.listeners;

import android.content.DialogInterface;

import com.shop.pelmetix.activities.MainActivity;

/**
 * Dialog button listener whose click does nothing, giving a button with no action of its own.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainActivity.DEFAULT_PAGE_INDEX;
    }
}
