package d0;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

// Stands in for androidx.fragment.app.DialogFragment under the shrunk build's name. The real
// lifecycle callbacks hand on to the short names the code overrides: J onCreate, K onCreateView,
// f0 onCreateDialog, T onStart. e0 is dismissInternal, h0 show; Z is requireContext, v getActivity,
// Y requireActivity, y getResources, c0 setArguments. u (the arguments) and w0 (the dialog) are
// plain copies of the real fragment's state.
public class m_2 extends DialogFragment {

    public Bundle u;
    public Dialog w0;

    public m_2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        u = getArguments();
        J(savedInstanceState);
    }

    public void J(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container);
    }

    public View K(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        w0 = f0(savedInstanceState);
        return w0;
    }

    public Dialog f0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        T();
    }

    public void T() {
        super.onStart();
        w0 = getDialog();
    }

    public final void e0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final void h0(L manager, String tag) {
        show(manager.manager, tag);
    }

    public final void c0(Bundle arguments) {
        setArguments(arguments);
        u = arguments;
    }

    public final Context Z() {
        return requireContext();
    }

    public final FragmentActivity v() {
        return getActivity();
    }

    public final u_2 Y() {
        return (u_2) requireActivity();
    }

    public final Resources y() {
        return getResources();
    }
}
