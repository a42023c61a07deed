/*
 * Builds a three-column store grid inside a FrameLayout, with a hidden empty-state text and a
 * spinner centred over it, and shares the items list with its adapter instead of copying it. K
 * creates the views and the adapter. V then gets the view model, registers the list observer and
 * asks for a load, so loadStores works only after V. Each view is held in a public field so other
 * code can show or hide it.
 */
package app.stores;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cart2.StoreListObserver;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.HomeViewModel;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Store;

import java.util.ArrayList;

/**
 * The signed-in user's stores in a pull-to-refresh grid, fed by the host's HomeViewModel:
 * StoreListObserver kind 1 fills items from storesList, and a pull loads them again. A tap opens
 * the store.
 */
public class StoreListFragment extends d0.r_2 {

    /**
     * Holds Store objects; the adapter reads size and elements straight from this list, so changes
     * here show once refresh is called.
     */
    public final ArrayList items = new ArrayList<>();
    public HomeViewModel viewModel;
    public StoreGridAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public View contentView;
    public View emptyView;
    public View loadingView;
    public View progressView;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        Context context = Z();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new StoreGridAdapter(this);
        list.setAdapter(adapter);
        // contentView is the RecyclerView itself, not the refresh layout around it.
        contentView = list;
        swipeRefresh = new SwipeRefreshLayout(context);
        // The list goes inside the refresh layout so a pull-down on it fires the listener set
        // next.
        swipeRefresh.addView(list);
        swipeRefresh.setOnRefreshListener(new StoreListObserver(this, 0));
        root.addView(swipeRefresh);
        TextView empty = new TextView(context);
        empty.setText(StringResources.search_no_stores_title);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        // Views added later are drawn on top, so the centred spinner covers the centred empty
        // text.
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The spinner shows until the first list arrives.
        ProgressBar loading = new ProgressBar(context);
        // Both fields refer to the same ProgressBar, so hiding either one hides it.
        loadingView = loading;
        progressView = loading;
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public final void V(View view) {
        // The view model is the host's, so the stores are the ones the home tab loads.
        viewModel = new ViewModelProvider(Y()).get(HomeViewModel.class);
        viewModel.storesList.e(A(), new StoreListObserver(this, 1));
        loadStores();
    }

    /**
     * viewModel is set only in V, so calling this before V throws a NullPointerException.
     */
    public final void loadStores() {
        viewModel.loadStores();
    }

    /**
     * Store cards in the favourites' look, bound from the fragment's items.
     */
    public static final class StoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final StoreListFragment fragment;

        public StoreGridAdapter(StoreListFragment fragment) {
            this.fragment = fragment;
        }

        public final void refresh() {
            // Redraws every card, because no single changed position is known.
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            // Reads the fragment's list on every call, so the count always matches the items being
            // bound.
            return fragment.items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself, while the parent
            // still supplies layout params.
            View row = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_favorite_store, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. It
            // keeps no view references, so each bind looks its views up again.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // An element that is not a Store throws ClassCastException here.
            Store store = (Store) fragment.items.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(ViewIds.tvStoreName)).setText(store.getName());
            Glide.with(row).load(store.getLogo()).placeholder(DrawableRes.pelmetix_logo)
                    .into((ImageView) row.findViewById(ViewIds.ivStoreLogo));
            // The listener is set again on every bind and captures this position's store, so a
            // recycled row opens the store it now shows.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), StoreActivity.class);
                // The id and the name both go to StoreActivity under these two keys.
                intent.putExtra("store_id", store.getId());
                intent.putExtra("store_name", store.getName());
                v.getContext().startActivity(intent);
            });
        }
    }
}
