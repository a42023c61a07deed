package d0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import j0.c_2;

// Stands in for androidx.fragment.app.Fragment under the shrunk build's name. The real
// onCreateView hands on to K(inflater, container); Y is requireActivity, Z requireContext, t
// getContext, m/i/j the view-model store, factory and extras (see b0_2).
public class r_2 extends Fragment {

    public r_2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container);
    }

    public View K(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public b0_2 getViewModelStore() {
        return b0_2.in(super.getViewModelStore());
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
        return Y_2.of(getDefaultViewModelProviderFactory());
    }

    public final c_2 j() {
        return c_2.of(getDefaultViewModelCreationExtras());
    }
}
