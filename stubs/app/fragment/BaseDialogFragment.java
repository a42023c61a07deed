package app.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import d0.L;

// Stands in for androidx.fragment.app.DialogFragment under the name the code gives it: Z is
// requireContext, D isAdded, z getString, h0 show, dismissInternal dismiss. showsDialog and
// dialog are plain copies of getShowsDialog() and getDialog(), for the code that reads the fields.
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

    public final Context Z() {
        return requireContext();
    }

    public final boolean D() {
        return isAdded();
    }

    public final String z(int resId) {
        return getString(resId);
    }

    public final void h0(L manager, String tag) {
        show(manager.manager, tag);
    }

    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
