package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;

import com.google.android.material.dialog.InsetDialogOnTouchListener;

// Stands in for com.google.android.material.dialog.InsetDialogOnTouchListener under the shrunk
// build's name, beside the copy of MaterialAlertDialogBuilder that uses it.
public class a_2 extends InsetDialogOnTouchListener {

    public a_2(Dialog dialog, Rect insets) {
        super(dialog, insets);
    }
}
