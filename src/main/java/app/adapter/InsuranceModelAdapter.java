/*
 * Lists insurance models and highlights the one whose id equals selectedId. models holds the full
 * list and filteredModels the shown one, which an ItemFilter of any kind other than 0 rebuilds.
 * Ids are boxed Integers and may be null. setSelectedId changes the selection and calls e only for
 * the old and new rows it finds in the filtered list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import app.insurance.ui.InsuranceModelObserver;
import app.listeners.ActionClickListener;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.models.InsuranceModel;

import java.util.ArrayList;

import t0.S_2;
import t0.r0_2;

public final class InsuranceModelAdapter extends S_2 implements Filterable {

    public final ArrayList<InsuranceModel> models = new ArrayList<>();
    public final ArrayList<InsuranceModel> filteredModels = new ArrayList<>();
    /**
     * null means nothing is selected.
     */
    public Integer selectedId = null;

    public final InsuranceModelObserver listener;

    public InsuranceModelAdapter(InsuranceModelObserver listener) {
        this.listener = listener;
    }

    @Override
    public r0_2 h(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_insurance_model, parent, false);
        ModelViewHolder holder = new ModelViewHolder(view);
        holder.checkIcon = view.findViewById(ViewIds.ivCheck);
        holder.nameText = view.findViewById(ViewIds.tvName);
        return holder;
    }

    @Override
    public void g(r0_2 holder, int position) {
        ModelViewHolder modelHolder = (ModelViewHolder) holder;
        InsuranceModel item = filteredModels.get(position);

        modelHolder.nameText.setText(item.getName());

        // A model with a null id never counts as selected, even when selectedId is also null.
        boolean selected = item.getId() != null && item.getId().equals(selectedId);
        modelHolder.a.setBackgroundResource(selected
                ? DrawableRes.bg_insurance_card_selected
                : DrawableRes.bg_insurance_card_normal);
        modelHolder.checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);

        modelHolder.a.setOnClickListener(new ActionClickListener(this, item, modelHolder, 8));
    }

    @Override
    public int a() {
        return filteredModels.size();
    }

    public void setSelectedId(Integer id) {
        Integer oldSelected;
        // Checking == first covers both being null, and equals catches equal values in separate
        // boxes; either case is treated as no change.
        if (selectedId == id || (selectedId != null && selectedId.equals(id))) {
            return;
        }
        oldSelected = selectedId;
        selectedId = id;
        // Both ids are searched in the current filtered list. Moving from id 4 at position 0 to id
        // 9 at position 2 calls e(0), then e(2). A row that is filtered out gives -1 and is
        // skipped.
        int oldPos = findPositionById(oldSelected);
        int newPos = findPositionById(id);
        if (oldPos >= 0) {
            e(oldPos);
        }
        if (newPos >= 0) {
            e(newPos);
        }
    }

    public int findPositionById(Integer id) {
        if (id == null) {
            return -1;
        }
        for (int index = 0; index < filteredModels.size(); index++) {
            Integer id2 = filteredModels.get(index).getId();
            if (id2 != null && id2.equals(id)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public Filter getFilter() {
        return new ItemFilter(this, 1);
    }
}
