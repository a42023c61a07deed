package d0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import extras.ViewModelExtras;

import j0.c_2;

// Stands in for androidx.fragment.app.Fragment under the shrunk build's name (fragment.BaseFragment,
// the same class under the name the code gives it, extends this). The real lifecycle callbacks
// hand on to the short names the code overrides: J onCreate, K onCreateView, V onViewCreated, R
// onResume, Q onPause, M onDestroyView. Y is requireActivity, Z requireContext, t getContext, c0
// setArguments, m/i/j the view-model store, factory and extras. Its view-model store is the
// short-named one kept inside the real store (see b0_2), and its factory and extras are the
// short-named wrappers. A is getViewLifecycleOwner, D isAdded, d0 startActivity, u
// getChildFragmentManager, v getActivity, x getParentFragmentManager, y getResources, z getString,
// O onGetLayoutInflater. The fields are plain copies of the real fragment's state, kept as it goes
// through its lifecycle: u arguments, M tag, T view, Y layout inflater, O and detached whether it
// is detached, state its lifecycle state (7 resumed); R_3 and called are the flag the overrides
// set where the real ones call super; contentLayoutId, when set, is the layout the default view
// is inflated from.
public class r_2 extends Fragment {

    public Bundle u;
    public String M;
    public boolean R_3;
    public boolean called;
    public View T;
    public LayoutInflater Y;
    public boolean O;
    public boolean detached;
    public int state = -1;
    public int contentLayoutId;

    public r_2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        M = getTag();
        u = getArguments();
        O = false;
        detached = false;
        state = 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        O = true;
        detached = true;
        state = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        u = getArguments();
        state = 1;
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
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false);
        }
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        T = view;
        state = 2;
        V(view);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Y = O(savedInstanceState);
        return Y;
    }

    public LayoutInflater O(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    public void V(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 5;
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 7;
        called = true;
        R();
    }

    public void R() {
        R_3 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        state = 6;
        Q();
    }

    @Override
    public void onStop() {
        super.onStop();
        state = 4;
    }

    public void Q() {
        R_3 = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        T = null;
        state = 1;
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

    public final LifecycleOwner A() {
        return getViewLifecycleOwner();
    }

    public final boolean D() {
        return isAdded();
    }

    public final void d0(Intent intent) {
        startActivity(intent);
    }

    public final L u() {
        return new L(getChildFragmentManager(), Y().n());
    }

    public final FragmentActivity v() {
        return getActivity();
    }

    public final L x() {
        return new L(getParentFragmentManager(), Y().n());
    }

    public final Resources y() {
        return getResources();
    }

    public final String z(int resId) {
        return getString(resId);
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
