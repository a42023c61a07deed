/*
 * Updates the product detail screen for a chosen variant: price and discount, stock text, gallery
 * images and the add-to-cart button. bind reads prices, stock and image from the ProductVariant,
 * with the Product supplying a fallback price. It pushes them into the views and the
 * ProductPriceUpdater given at construction. For an in-stock variant it also asks the host
 * activity's view model for this product's cart count.
 */
package com.shop.pelmetix.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductVariant;
import com.shop.heiwa.views.VariantSelectorView;

import app.listeners.ProductPriceUpdater;
import com.shop.pelmetix.R;
import app.plate.ImageSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateful controller that manages variant selection, gallery updates,
 * price display, stock display, and add-to-cart button state.
 */
public final class VariantViewHolder {

    public final VariantSelectorView variantSelector;
    public final TextView stockText;
    public final MaterialButton addToCartButton;
    public final LinearLayout variantContainer;
    public final ImageSliderView galleryAdapter;
    public final ProductDetailActivity activity;
    public final ProductPriceUpdater priceBinder;

    /**
     * bind never assigns this; getSelectedVariantId returns null until it is set.
     */
    public ProductVariant selectedVariant;

    public VariantViewHolder(VariantSelectorView variantSelector,
            TextView stockText, MaterialButton addToCartButton,
            LinearLayout variantContainer, ImageSliderView galleryAdapter,
            ProductDetailActivity activity, ProductPriceUpdater priceBinder) {
        this.variantSelector = variantSelector;
        this.stockText = stockText;
        this.addToCartButton = addToCartButton;
        this.variantContainer = variantContainer;
        this.galleryAdapter = galleryAdapter;
        this.activity = activity;
        this.priceBinder = priceBinder;
    }

    public Integer getSelectedVariantId() {
        return selectedVariant != null ? selectedVariant.getId() : null;
    }

    public void bind(Product product, ProductVariant variant) {
        // The product price is passed as the fallback for getEffectivePrice.
        int displayPrice = variant.getEffectivePrice(product.getPrice());
        Integer originalPrice = null;
        int discountPct = 0;

        // A percent is computed only when the variant has its own price and a discount, e.g.
        // 200000 reduced to 150000 gives round(50000 × 100 / 200000) = 25.
        if (variant.hasDiscount() && variant.getPrice() != null) {
            originalPrice = variant.getPrice();
            discountPct = (int) Math.round(
                    ((originalPrice - variant.getDiscountedPrice()) * 100.0) / originalPrice);
        } else if (variant.hasPrice() && product.hasDiscount()) {
        }
        // With no variant discount, originalPrice stays null, the percent 0 and the last argument
        // false.
        priceBinder.updatePrice(displayPrice, originalPrice, discountPct, originalPrice != null);

        stockText.setVisibility(View.VISIBLE);
        // In-stock shows the count via FormatUtils.formatNumber in the secondary color; out of
        // stock uses the error color.
        if (variant.isInStock()) {
            stockText.setText(activity.getString(R.string.variant_stock_count_format, FormatUtils.formatNumber(variant.getStock())));
            stockText.setTextColor(activity.getColor(R.color.text_secondary));
        } else {
            stockText.setText(R.string.out_of_stock);
            stockText.setTextColor(activity.getColor(R.color.error));
        }

        String variantImage = variant.hasImage() ? variant.getImage() : null;
        // A variant image replaces the gallery with that single image; otherwise the slider's own
        // images list is bound again.
        if (variantImage != null && !variantImage.isEmpty()) {
            ArrayList<String> images = new ArrayList<>();
            images.add(variantImage);
            galleryAdapter.bindImages(images);
        } else {
            galleryAdapter.bindImages(galleryAdapter.images);
        }

        if (variant.isInStock()) {
            addToCartButton.setEnabled(true);
            addToCartButton.setText(R.string.add_to_cart);
            addToCartButton.setVisibility(View.VISIBLE);
            // The cart-count lookup goes through the activity held by priceBinder and the id
            // reported by its variantController, not through this object's fields.
            ProductDetailActivity host = priceBinder.activity;
            host.viewModel.loadCartItemCount(host.productId, host.variantController.getSelectedVariantId());
        } else {
            addToCartButton.setEnabled(false);
            addToCartButton.setText(R.string.out_of_stock);
            addToCartButton.setVisibility(View.VISIBLE);
            // Only this branch changes variantContainer's visibility; the in-stock branch leaves
            // it as it was.
            variantContainer.setVisibility(View.GONE);
        }
    }
}
