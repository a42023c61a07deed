/*
 * Builds the neighborhood picker around dialog_neighborhood_picker. f0 binds the views, gets the
 * HomeViewModel from the hosting activity, launches HomeLoadTask type 4 and attaches three
 * NeighborhoodPickerObserver instances. Search text goes through MultiTextWatcher type 8 and the
 * two buttons through NeighborhoodPickerClickListener. Results come back through the observers
 * into neighborhoods and updateList, and a detected neighborhood reaches the caller through the
 * FormFieldUpdater given to newInstance.
 */
package app.cart2;

import app.adapter.ShopItemAdapter;
import app.listeners.FormFieldUpdater;
import app.listeners.MultiTextWatcher;
import com.shop.pelmetix.R;
import app.viewmodel.HomeLoadTask;
import app.viewmodel.HomeViewModel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Dialog for picking a neighborhood from a searchable list or by location detection.
 */
public class NeighborhoodPickerDialog extends d0.m_2 {

    // ── Views ──
    public TextInputEditText searchInput;
    public RecyclerView neighborhoodList;
    public TextView emptyText;
    public ProgressBar progressBar;

    // ── Adapter ──
    public ShopItemAdapter neighborhoodAdapter;

    // ── Data ──
    public final ArrayList<com.shop.pelmetix.models.Neighborhood> neighborhoods = new ArrayList<>();

    // ── ViewModel ──
    public HomeViewModel viewModel;

    /**
     * Set only by newInstance; a dialog built another way has a null listener, which the observer
     * tolerates.
     */
    public WeakReference<FormFieldUpdater> listener;
    /** The caller makes the updater for this dialog alone, so only this keeps it from collection. */
    public FormFieldUpdater heldListener;

    // ── Factory ──
    public static NeighborhoodPickerDialog newInstance(FormFieldUpdater listener) {
        NeighborhoodPickerDialog dialog = new NeighborhoodPickerDialog();
        dialog.listener = new WeakReference<>(listener);
        dialog.heldListener = listener;
        return dialog;
    }

    // ── Lifecycle ──

    @Override
    public final Dialog f0(Bundle savedInstanceState) {
        // Inflated with a null parent because the view is handed to the dialog builder at the end
        // rather than attached here.
        LayoutInflater inflater = LayoutInflater.from(Z());
        View dialogView = inflater.inflate(R.layout.dialog_neighborhood_picker, null);

        // Bind views
        searchInput = dialogView.findViewById(R.id.etSearchNeighborhood);
        neighborhoodList = dialogView.findViewById(R.id.rvNeighborhoods);
        emptyText = dialogView.findViewById(R.id.tvEmpty);
        progressBar = dialogView.findViewById(R.id.progressDetect);
        MaterialButton btnDetectLocation = dialogView.findViewById(R.id.btnDetectLocation);
        MaterialButton btnCancel = dialogView.findViewById(R.id.btnCancel);

        neighborhoodAdapter = new ShopItemAdapter(this);
        neighborhoodList.setLayoutManager(new LinearLayoutManager(Z()));
        neighborhoodList.setAdapter(neighborhoodAdapter);

        // ViewModel shared with the hosting activity
        d0.u_2 activity = Y();
        // The key built below has the same form as in HomeFragment, but it is looked up in the
        // activity's store rather than the dialog's own.
        b0_2 store = activity.m();
        androidx.lifecycle.Y_2 factory = activity.i();
        j0.c_2 extras = activity.j();
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(HomeViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        HomeViewModel model = (HomeViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel = model;
        // HomeLoadTask type 4 is launched on every call to f0, so the load runs again each time
        // the dialog is built.
        A4.w_2.n(androidx.lifecycle.P_2.f(model), A4.E_2.b, A4.u_2.DEFAULT, new HomeLoadTask(model, 4));

        // Going by the casts in NeighborhoodPickerObserver, searchState carries the neighborhood
        // list (type 0), sortState the detected neighborhood (type 1) and ratingState an error
        // message (type 2).
        viewModel.searchState.e(this, new NeighborhoodPickerObserver(this, 0));
        viewModel.sortState.e(this, new NeighborhoodPickerObserver(this, 1));
        viewModel.ratingState.e(this, new NeighborhoodPickerObserver(this, 2));

        // Search
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 8));

        // Location detection
        btnDetectLocation.setOnClickListener(new NeighborhoodPickerClickListener(this, 0));

        btnCancel.setOnClickListener(new NeighborhoodPickerClickListener(this, 1));

        // Initial empty state
        updateList();

        // The custom view is set in the builder's parameters before c() creates the dialog.
        G2.e builder = new G2.e(Z());
        ((g.b_2) builder.r).r = dialogView;
        return builder.c();
    }

    // ── Helpers ──

    public final void updateList() {
        // A fresh copy is submitted each time, so the observer's clear and addAll on neighborhoods
        // never change a list the adapter already holds. With no items, the list is hidden and
        // emptyText is shown instead.
        neighborhoodAdapter.submitList(new ArrayList<>(neighborhoods));
        boolean isEmpty = neighborhoods.isEmpty();
        neighborhoodList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public final void show(d0.L manager) {
        // Returns early when the manager already holds something under neighborhood_picker, so
        // repeated calls do not open two pickers.
        if (manager.C("neighborhood_picker") != null) return;
        h0(manager, "neighborhood_picker");
    }
}
