package N2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

// Stands in for Material's MaterialAlertDialogBuilder under the shrunk build's name: p is setTitle,
// m setMessage, o setPositiveButton, l show.
public class b_2 extends MaterialAlertDialogBuilder {

    public b_2(Context context) {
        super(context);
    }

    public final b_2 p(int titleId) {
        setTitle(titleId);
        return this;
    }

    public final b_2 m(int messageId) {
        setMessage(messageId);
        return this;
    }

    public final b_2 o(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public final AlertDialog l() {
        return show();
    }
}
