package app.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import d0.L;
import d0.u_2;

import extras.ViewModelExtras;

// Stands in for Material's BottomSheetDialogFragment under the name the code gives it:
// onCreateView(inflater, container) is the view and onViewCreated(view) the callback after it;
// arguments is a plain copy of getArguments(), taken in onCreate. D is isAdded, Z requireContext,
// x the parent fragment manager (as d0.L), i0 dismiss; the creation extras are the short-named
// wrapper.
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public Bundle arguments;

    public BaseBottomSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        return ViewModelExtras.of(super.getDefaultViewModelCreationExtras());
    }

    public final boolean D() {
        return isAdded();
    }

    public final Context Z() {
        return requireContext();
    }

    public final L x() {
        return new L(getParentFragmentManager(), ((u_2) requireActivity()).n());
    }

    public final void i0() {
        dismiss();
    }
}
