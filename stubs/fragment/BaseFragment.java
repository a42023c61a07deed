package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d0.r_2;

// Stands in for androidx.fragment.app.Fragment under the name the code gives it (d0.r_2 is its
// shrunk name): onCreateView(inflater, container), or createView, is the view; onViewCreated(view)
// the callback after it.
public class BaseFragment extends r_2 {

    public BaseFragment() {
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return super.K(inflater, container);
    }

    @Override
    public void V(View view) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }
}
