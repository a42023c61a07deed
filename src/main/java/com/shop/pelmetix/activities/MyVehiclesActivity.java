/*
 * Shows the user's vehicles through UserVehicleViewModel, with no request code in the activity
 * itself. onCreate finds the views and wires navigation, refresh, back press, retry and add. It
 * then gets the view model and attaches MyVehiclesObserver instances to its vehicles,
 * vehiclesState and errorState. A first load runs only under the condition checked at the end of
 * onCreate, and onResume asks for a non-initial reload once vehicles holds a non-empty list.
 */
package com.shop.pelmetix.activities;


import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.MyVehiclesClickListener;
import app.listeners.MyVehiclesObserver;

import app.adapter.ShopItemAdapter;

import app.viewmodel.UserVehicleViewModel;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.ArrayList;
import java.util.List;

import s4.d_2;
import compat.CompatHelper;

public class MyVehiclesActivity extends CancellableCallActivity {

    public static final int DEFAULT_FLAG;

    public UserVehicleViewModel viewModel;

    public Toolbar toolbar;
    public RecyclerView vehiclesRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public MaterialButton retryButton;
    public MaterialButton addButton;

    public ShopItemAdapter adapter;
    public final ArrayList vehicles = new ArrayList<>();

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_vehicles);

        toolbar = findViewById(ViewIds.toolbar);
        vehiclesRecycler = findViewById(ViewIds.rvVehicles);
        swipeRefresh = findViewById(ViewIds.swipeRefreshLayout);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        retryButton = findViewById(ViewIds.btnRetry);
        addButton = findViewById(ViewIds.btnAddNew);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringResources.my_vehicles_title);
        }
        toolbar.setNavigationOnClickListener(new MyVehiclesClickListener(this, 2));

        // swipeRefresh may be missing from the layout, hence the null check.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new MyVehiclesObserver(this, 3));
            swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }

        n().a(this, new BackPressCallback(this, 13));

        adapter = new ShopItemAdapter(this);
        CompatHelper.setVerticalLayoutManager(vehiclesRecycler, RecyclerView.VERTICAL);
        vehiclesRecycler.setAdapter(adapter);

        retryButton.setOnClickListener(new MyVehiclesClickListener(this, 0));

        addButton.setOnClickListener(new MyVehiclesClickListener(this, 1));

        // Setup ViewModel
        b0_2 store = m();
        // The view model is set up only after the views and adapter exist, because the observers
        // are attached right after it.
        Y_2 factory = i();
        W0.g_2 provider = CompatHelper.createProvider(factory, "factory", store, factory, j());
        d_2 modelClass = s4.k_2.a(UserVehicleViewModel.class);
        String className = modelClass.b();
        // A null class name stops onCreate with IllegalArgumentException.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (UserVehicleViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Observers
        viewModel.vehicles.e(this, new MyVehiclesObserver(this, 0));
        // All three observers are attached before the first load is requested.
        viewModel.vehiclesState.e(this, new MyVehiclesObserver(this, 1));
        viewModel.errorState.e(this, new MyVehiclesObserver(this, 2));

        // Initial Load
        if (viewModel.vehicles.d() == null && (viewModel.vehiclesState.d() == null || ((LocationStatus) viewModel.vehiclesState.d()).hasText())) {
            // Runs only when vehicles.d() is null and vehiclesState.d() is either null or a
            // LocationStatus whose hasText() is true. For example, a recreated activity whose view
            // model already holds a list skips this load.
            viewModel.loadVehicles(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refresh if we have data
        if (viewModel.vehicles.d() != null && !((List) viewModel.vehicles.d()).isEmpty()) {
            // false marks this as a non-initial load. A null or empty list does not trigger it,
            // which leaves that case to onCreate.
            viewModel.loadVehicles(false);
        }
    }
}
