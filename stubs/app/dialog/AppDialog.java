package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

// Stands in for androidx.appcompat.app.AlertDialog under the name the code gives it.
public class AppDialog extends AlertDialog {

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
