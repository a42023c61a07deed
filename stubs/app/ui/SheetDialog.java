package app.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// Stands in for Material's BottomSheetDialog under the name the code gives it; only a merged
// dispatch branch (SheetObserver's onClose) reaches it.
public class SheetDialog extends BottomSheetDialog {

    public SheetDialog(Context context) {
        super(context);
    }
}
