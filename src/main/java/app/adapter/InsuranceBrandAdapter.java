/*
 * Lists insurance brands and marks the one whose id equals selectedId with a selected background
 * and a visible check icon. brands holds the full list and filteredBrands the shown one. An
 * ItemFilter of kind 0 rebuilds filteredBrands from brands. Every position used by g, a and
 * findPositionById indexes filteredBrands, not brands.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import app.insurance.ui.BrandListObserver;
import app.listeners.ActionClickListener;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.models.InsuranceBrand;

import java.util.ArrayList;

import t0.S_2;
import t0.r0_2;

public final class InsuranceBrandAdapter extends S_2 implements Filterable {

    public final ArrayList<InsuranceBrand> brands = new ArrayList<>();
    public final ArrayList<InsuranceBrand> filteredBrands = new ArrayList<>();
    /**
     * -1 marks no selection; findPositionById returns -1 for any negative id without scanning.
     */
    public int selectedId = -1;

    public final BrandListObserver listener;

    public InsuranceBrandAdapter(BrandListObserver listener) {
        this.listener = listener;
    }

    @Override
    public r0_2 h(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_insurance_brand, parent, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        holder.checkIcon = view.findViewById(ViewIds.ivCheck);
        holder.nameText = view.findViewById(ViewIds.tvName);
        return holder;
    }


    @Override
    public void g(r0_2 holder, int position) {
        BrandViewHolder brandHolder = (BrandViewHolder) holder;
        InsuranceBrand item = filteredBrands.get(position);
        Context ctx = brandHolder.a.getContext();

        String string = item.getName();
        brandHolder.nameText.setText(string);
        // Every bind resets both the background and the check icon from this flag, so a reused row
        // never keeps an earlier selection look.
        boolean z = item.getId() == selectedId;

        brandHolder.a.setBackgroundResource(z
                ? DrawableRes.bg_insurance_card_selected
                : DrawableRes.bg_insurance_card_normal);
        brandHolder.checkIcon.setVisibility(z ? View.VISIBLE : View.GONE);

        // Clicks go to an ActionClickListener of kind 7 holding this adapter, the brand and the
        // holder.
        brandHolder.a.setOnClickListener(new ActionClickListener(this, item, brandHolder, 7));
    }

    @Override
    public int a() {
        return filteredBrands.size();
    }

    /**
     * The search covers only the filtered list, so a selected brand hidden by the current query
     * yields -1.
     */
    public int findPositionById(int id) {
        if (id < 0) {
            return -1;
        }
        for (int index = 0; index < filteredBrands.size(); index++) {
            if (filteredBrands.get(index).getId() == id) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public Filter getFilter() {
        return new ItemFilter(this, 0);
    }
}
