/*
 * Handles the CityPickerDialog buttons: kind 0 reports "all cities" as a null selection and closes
 * the dialog, and any other kind only closes it.
 */
package app.cart2;

import android.view.View;

import java.lang.ref.WeakReference;

import app.listeners.CitySearchListener;

public final class CityPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final CityPickerDialog dialog;

    public CityPickerClickListener(CityPickerDialog cityPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = cityPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.kind;
        CityPickerDialog cityPickerDialog = this.dialog;
        switch (mode) {
            case 0:
                WeakReference weakReference = cityPickerDialog.listenerRef;
                // The listener is held weakly; if it was never set or has been cleared, the null
                // selection is skipped.
                CitySearchListener citySearchListener = weakReference != null ? (CitySearchListener) weakReference.get() : null;
                if (citySearchListener != null) {
                    citySearchListener.selectCity(null);
                }
                // The dialog is dismissed whether or not a listener received the selection.
                cityPickerDialog.dismissInternal(false, false);
                break;
            default:
                cityPickerDialog.dismissInternal(false, false);
                break;
        }
    }
}
