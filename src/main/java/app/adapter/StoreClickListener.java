/*
 * Click handler for a store row with two actions, picked by which constructor is used: argument
 * order (adapter, holder, store) gives mode 1, and (adapter, store, holder) gives mode 0. Mode 0
 * toggles the store's favorite flag in the HomeFragment held as the adapter's host. It then
 * refreshes the fragment's stores list, shows a toast, logs an event and hands a store_id request
 * to the view model. Mode 1 routes by slug to a special activity, a coming-soon notice, or the
 * fragment held as the adapter's target.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.cart2.HomeFragment;
import app.res.StringResources;
import app.viewmodel.HomeRefreshTask;
import app.viewmodel.HomeViewModel;

import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class StoreClickListener implements View.OnClickListener {
    /** 0 toggles the store's favorite state, 1 opens the store. */
    public final int mode;
    public final ShopAdapter adapter;
    public final ProductViewHolder holder;
    public final Store store;

    public StoreClickListener(ShopAdapter shopAdapter, ProductViewHolder productViewHolder, Store store2) {
        this.mode = 1;
        this.adapter = shopAdapter;
        this.holder = productViewHolder;
        this.store = store2;
    }

    public StoreClickListener(ShopAdapter shopAdapter, Store store2, ProductViewHolder productViewHolder) {
        this.mode = 0;
        this.adapter = shopAdapter;
        this.store = store2;
        this.holder = productViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.adapter.host;
                if (fragment != null) {
                    // getAdapterPosition is -1 when the holder is not bound to a position; the
                    // range check below then skips the toggle, as it does for a position past the
                    // end of featuredStoreItems.
                    int position = this.holder.getAdapterPosition();
                    int id = this.store.getId();
                    if (!SessionManager.getInstance(fragment.requireContext()).isLoggedIn()) {
                        Toast.makeText(fragment.requireContext(), StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                    } else if (position >= 0 && position < fragment.featuredStoreItems.size()) {
                        // The store is taken from the fragment's list by position, not from
                        // this.store, and flipped in place. For example, position 2 in a list of 5
                        // flips item 2, and a copy of the mutated list is then submitted to
                        // storesAdapter.
                        Store store4 = (Store) fragment.featuredStoreItems.get(position);
                        store4.setFavorite(!store4.isFavorite());
                        fragment.storesAdapter.submitList(new ArrayList<>(fragment.featuredStoreItems));
                        // The message and event name are read after the flip, so they describe the
                        // new state, for example favorite_add when the store has just become a
                        // favorite.
                        String message = store4.isFavorite() ? fragment.getString(StringResources.toast_favorites_added) : fragment.getString(StringResources.toast_favorites_removed);
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                        FcmHelper.logEvent(fragment.requireContext(), store4.isFavorite() ? "favorite_add" : "favorite_remove", "store", id);
                        HomeViewModel viewModel = fragment.viewModel;
                        HashMap hashMap = new HashMap();
                        hashMap.put("store_id", Integer.valueOf(id));
                        // The store_id map goes into a HomeRefreshTask with mode 1, which is
                        // passed along with the view model's scope.
                        A4.w_2.n(ViewModelKt.getViewModelScope(viewModel), A4.E_2.b, A4.u_2.DEFAULT, new HomeRefreshTask(viewModel, hashMap, 1));
                    }
                }
                return;
            default:
                ShopAdapter shopAdapter = this.adapter;
                Context context = this.holder.itemView.getContext();
                Store store2 = this.store;
                // Slug checks come first, so a special store opens its activity even if it is also
                // marked coming soon.
                if ("bime-chi".equals(store2.getSlug())) {
                    context.startActivity(new Intent(context, InsuranceHomeActivity.class));
                } else if ("amlak-mostaghat".equals(store2.getSlug())) {
                    context.startActivity(new Intent(context, RealEstateActivity.class));
                } else if ("khadamat-fani".equals(store2.getSlug())) {
                    context.startActivity(new Intent(context, TechnicalServicesActivity.class));
                } else if (store2.isComingSoon()) {
                    // The escaped strings go into fields d and f of G2.e's r object, a label is
                    // passed to j with a null listener, and then l() is called.
                    G2.e dialogBuilder = new G2.e(context);
                    g.b_2 params = (g.b_2) dialogBuilder.r;
                    params.d = "\u0628\u0647\u200c\u0632\u0648\u062f\u06cc";
                    params.f = "\u0627\u06cc\u0646 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0647\u0646\u0648\u0632 \u0631\u0627\u0647\u200c\u0627\u0646\u062f\u0627\u0632\u06cc \u0646\u0634\u062f\u0647 \u0648 \u0628\u0647\u200c\u0632\u0648\u062f\u06cc \u0641\u0639\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.\n\u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u0645\u0631\u0627\u062c\u0639\u0647 \u06a9\u0646\u06cc\u062f.";
                    dialogBuilder.j("\u0628\u0627\u0634\u0647", null);
                    dialogBuilder.l();
                } else {
                    // Ordinary stores open through target, a different field from the host used
                    // for favorites; nothing happens when target is null.
                    HomeFragment source = (HomeFragment) shopAdapter.target;
                    if (source != null) {
                        source.openStore(store2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
