package com.shop.heiwa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductAttribute;
import com.shop.pelmetix.models.ProductVariant;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.VariantViewHolder;

import app.plate.AttributeChipHolder;
import app.res.LayoutRes;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Variant picker of the product screen: one chip row per attribute, built by the screen's
 * observer into attributeContainer. A chip toggle (ActionClickListener kind 14) stores the chosen
 * value under its attribute id in selectedValues; once every required attribute has a value, the
 * first active variant carrying all chosen values is handed to the listener.
 */
public final class VariantSelectorView extends LinearLayout {

    public List<ProductAttribute> attributes;
    public List<ProductVariant> variants;

    /** Chosen value per attribute id. An unchecked attribute has no entry. */
    public final HashMap<Integer, ProductAttribute.AttributeValue> selectedValues = new HashMap<>();

    /** Every chip built for the current product, with the attribute id and value it stands for. */
    public final ArrayList<AttributeChipHolder> chipHolders = new ArrayList<>();

    public final LinearLayout attributeContainer;

    /** Says why no variant is selected: no such combination, or out of stock. Gone otherwise. */
    public final TextView messageText;

    /** Kind 7 holder of the product screen; told when the choice matches no variant in stock. */
    public AppStateHolder listener;

    public VariantSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(LayoutRes.view_variant_selector, this, true);
        attributeContainer = findViewById(ViewIds.llAttributes);
        messageText = findViewById(ViewIds.tvVariantStatus);
    }

    public void setOnVariantSelectedListener(AppStateHolder listener) {
        this.listener = listener;
    }

    /**
     * Checks each chip whose value is the one chosen for its attribute and unchecks the rest, so
     * the chips show selectedValues.
     */
    public void refreshChips() {
        for (AttributeChipHolder holder : chipHolders) {
            ProductAttribute.AttributeValue chosen = selectedValues.get(holder.index);
            boolean checked = chosen != null && holder.value != null && chosen.getId() == holder.value.getId();
            if (holder.chip.isChecked() != checked) {
                holder.chip.setChecked(checked);
            }
        }
    }

    /**
     * True when the variant carries every chosen value: for each attribute in selectedValues it
     * has that attribute with the same value id.
     */
    public boolean isSelectable(ProductVariant variant) {
        List<ProductVariant.VariantValue> values = variant.getValues();
        for (Integer attributeId : selectedValues.keySet()) {
            ProductAttribute.AttributeValue chosen = selectedValues.get(attributeId);
            boolean found = false;
            if (values != null) {
                for (ProductVariant.VariantValue value : values) {
                    if (value != null && value.getAttributeId() == attributeId
                            && chosen != null && value.getValueId() == chosen.getId()) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The choice is incomplete: the message is hidden and the listener's variant cleared, while
     * the chosen values stay.
     */
    public void clearSelection() {
        messageText.setText("");
        messageText.setVisibility(View.GONE);
        if (listener != null) {
            listener.clearSelectedVariant();
        }
    }

    /**
     * Looks up the variant for the chosen values, as a chip toggle does: nothing until every
     * required attribute is chosen, then the first active match in list order. No match and an
     * out-of-stock match show a message and clear the listener's variant; an in-stock match is
     * bound to the screen's variant holder.
     */
    public void refreshSelection() {
        if (attributes == null || variants == null) {
            clearSelection();
            return;
        }
        for (ProductAttribute attribute : attributes) {
            if (attribute != null && attribute.isRequired() && !selectedValues.containsKey(attribute.getId())) {
                clearSelection();
                return;
            }
        }
        ProductVariant chosen = null;
        for (ProductVariant variant : variants) {
            if (variant != null && variant.isActive() && isSelectable(variant)) {
                chosen = variant;
                break;
            }
        }
        if (chosen == null || !chosen.isInStock()) {
            messageText.setText(chosen == null ? "این ترکیب موجود نیست" : "ناموجود");
            messageText.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.clearSelectedVariant();
            }
            return;
        }
        messageText.setText("");
        messageText.setVisibility(View.GONE);
        if (listener != null) {
            VariantViewHolder variantHolder = (VariantViewHolder) listener.holder;
            variantHolder.selectedVariant = chosen;
            variantHolder.bind((Product) listener.product, chosen);
        }
    }
}
