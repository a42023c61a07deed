package d0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import androidx.fragment.app.Fragment;

import extras.ViewModelExtras;

import j0.c_2;

// Stands in for androidx.fragment.app.Fragment under the shrunk build's name (fragment.BaseFragment,
// the same class under the name the code gives it, extends this). The real lifecycle callbacks hand on to the
// short names the code overrides: J onCreate, K onCreateView, V onViewCreated, R onResume, Q
// onPause, M onDestroyView. Y is requireActivity, Z requireContext, t getContext, c0
// setArguments, m/i/j the view-model store, factory and extras (see b0_2). The fields u
// (arguments) and M (tag) are read from the real fragment as it is created and attached; R_3 is
// the flag the overrides set where the real ones call super.
public class r_2 extends Fragment {

    public Bundle u;
    public String M;
    public boolean R_3;

    public r_2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        M = getTag();
        u = getArguments();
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V(view);
    }

    public void V(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        R();
    }

    public void R() {
        R_3 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Q();
    }

    public void Q() {
        R_3 = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        M();
    }

    public void M() {
        R_3 = true;
    }

    public final void c0(Bundle arguments) {
        setArguments(arguments);
        u = arguments;
    }

    @Override
    public b0_2 getViewModelStore() {
        return b0_2.in(super.getViewModelStore());
    }

    @Override
    public Y_2 getDefaultViewModelProviderFactory() {
        return Y_2.of(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        return ViewModelExtras.of(super.getDefaultViewModelCreationExtras());
    }

    public final u_2 Y() {
        return (u_2) requireActivity();
    }

    public final Context Z() {
        return requireContext();
    }

    public final Context t() {
        return getContext();
    }

    public final b0_2 m() {
        return getViewModelStore();
    }

    public final Y_2 i() {
        return getDefaultViewModelProviderFactory();
    }

    public final c_2 j() {
        return getDefaultViewModelCreationExtras();
    }
}
