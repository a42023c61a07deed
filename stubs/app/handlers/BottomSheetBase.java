package app.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import d0.L;

// Stands in for Material's BottomSheetDialogFragment under another name the code gives it, with
// the shrunk build's short names (BaseBottomSheetFragment is the same class under its long names):
// J is onCreate, K onCreateView, A getViewLifecycleOwner, c0 setArguments, h0 show; u is a plain
// copy of the arguments.
public class BottomSheetBase extends BaseBottomSheetFragment {

    public Bundle u;

    public BottomSheetBase() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return K(inflater, container);
    }

    public View K(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container);
    }

    public final LifecycleOwner A() {
        return getViewLifecycleOwner();
    }

    public final void c0(Bundle arguments) {
        setArguments(arguments);
        u = arguments;
    }

    public final void h0(L manager, String tag) {
        show(manager.manager, tag);
    }
}
