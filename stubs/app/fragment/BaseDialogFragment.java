package app.fragment;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

// Stands in for androidx.fragment.app.DialogFragment under the name the code gives it.
// showsDialog and dialog are plain copies of getShowsDialog() and getDialog(), for the code that
// reads the fields.
public class BaseDialogFragment extends DialogFragment {

    public boolean showsDialog = true;
    public Dialog dialog;

    public BaseDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        showsDialog = getShowsDialog();
        dialog = getDialog();
    }
}
