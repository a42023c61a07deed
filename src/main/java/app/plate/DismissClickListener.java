/*
 * Click listener that dismisses the stored dialog; every type value, including 0 and 1, takes the
 * same dismiss call.
 */
package app.plate;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be non-null by the first click, since onClick calls dismiss on it.
     */
    public Dialog dialog;

    public DismissClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        switch (type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
