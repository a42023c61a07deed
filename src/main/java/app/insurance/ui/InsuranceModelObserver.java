/*
 * Loads a list of models into the owner fragment's adapter. The progress bar is hidden first in
 * every case. A non-empty list replaces both the full and the filtered model lists, clears the
 * selection, refreshes the adapter and then selects the draft's model id again.
 */
package app.insurance.ui;

import android.view.View;

import androidx.lifecycle.C_2;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceModel;

import java.util.List;

public final class InsuranceModelObserver implements C_2 {
    public final InsuranceModelFragment owner;

    public InsuranceModelObserver(InsuranceModelFragment owner) { this.owner = owner; }

    @Override
    public void B(Object t) {
        List<InsuranceModel> models = (List<InsuranceModel>)t;
        // The progress bar is hidden even when the list is null or empty.
        owner.progressBar.setVisibility(View.GONE);
        if(models != null && !models.isEmpty()) {
            // Reload both model lists of the adapter
            owner.modelAdapter.models.clear();
            owner.modelAdapter.models.addAll(models);
            owner.modelAdapter.filteredModels.clear();
            owner.modelAdapter.filteredModels.addAll(models);
            // The selection is cleared first, so afterwards only the draft's model id, if any, is
            // selected.
            owner.modelAdapter.selectedId = null;
            owner.modelAdapter.d();
            InsuranceDraft draft = owner.draftStore.getDraft();
            // Reads owner.draftStore, so the owner's clear() must have set it before a non-empty
            // list arrives.
            if(draft.getModelId() != null) owner.modelAdapter.setSelectedId(draft.getModelId());
        }
    }
}
