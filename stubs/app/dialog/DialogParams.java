package app.dialog;

import android.content.DialogInterface;
import android.view.View;

// Stands in for androidx.appcompat.app.AlertController.AlertParams under the name the code gives
// it, with the long field names the code writes (g.b_2 is the same parameters under the shrunk
// build's names; the dialog reads both).
public class DialogParams {

    public CharSequence title;
    public CharSequence message;
    public View view;
    public View customView;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnClickListener listener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public boolean singleChoice;

    public DialogParams() {
    }
}
