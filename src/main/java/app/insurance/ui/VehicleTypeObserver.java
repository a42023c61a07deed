/*
 * Refreshes the vehicle-type grid whenever the view model's type list changes. It hides the
 * fragment's spinner, drops the motorcycle type for car plates and replaces the adapter's items
 * with the selection cleared. It then reselects the type already stored in the draft.
 */
package app.insurance.ui;

import app.adapter.InsuranceSelectionAdapter;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceVehicleType;

import java.util.ArrayList;
import java.util.List;

public final class VehicleTypeObserver implements Observer {
    public final InsuranceVehicleTypeFragment fragment;
    public VehicleTypeObserver(InsuranceVehicleTypeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object o) {
        InsuranceVehicleTypeFragment f = fragment;
        List<InsuranceVehicleType> types = (List<InsuranceVehicleType>) o;
        f.progressBar.setVisibility(android.view.View.GONE);
        // The spinner is hidden even for a null or empty list, and in that case the current items
        // stay in place.
        if (types == null || types.isEmpty()) return;
        // Car plates leave out the motorcycle type
        com.shop.pelmetix.utils.InsuranceDraftStore draftStore = f.draftStore;
        // A missing draftStore is treated the same as having no plate type.
        String plateType = draftStore != null ? draftStore.getDraft().getPlateType() : null;
        List<InsuranceVehicleType> filtered = types;
        // Only a "car" plate filters the list; any other or missing plate type keeps the full list
        // as it is.
        if ("car".equals(plateType)) {
            filtered = new ArrayList<>();
            for (InsuranceVehicleType t : types) {
                if (!"motorcycle".equals(t.getId())) {
                    filtered.add(t);
                }
            }
        }

        InsuranceSelectionAdapter a = f.adapter;
        if (a == null) return;
        a.items.clear();
        ArrayList adapterItems = a.items;
        adapterItems.addAll(filtered);
        a.selectedPosition = -1;
        a.notifyDataSetChanged();

        com.shop.pelmetix.utils.InsuranceDraftStore dStore = f.draftStore;
        InsuranceDraft draft = dStore != null ? dStore.getDraft() : null;
        // Reselection runs after the rebuild, so the stored type is looked up among the filtered
        // items.
        if (draft != null && draft.getVehicleType() != null) {
            f.adapter.selectByType(draft.getVehicleType());
        }
    }
}
