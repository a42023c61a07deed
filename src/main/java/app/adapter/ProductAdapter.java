/*
 * Binds products into horizontal rows showing name, price, image and either an add button or
 * quantity controls. Prices follow three cases in order: a government price, then a discount, then
 * the plain price. quantities maps a product id to a count and decides which controls show. It is
 * read only during g, so a row shows a changed count only after it is bound again. Each of the
 * four clickable parts gets a ProductClickListener2 holding cartListener, the product and an
 * action code from 0 to 3.
 */
package app.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.shop.dispatch.ShopDispatcher;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import t0.L;
import t0.r0_2;

public final class ProductAdapter extends L {

    public final ShopDispatcher cartListener;
    /**
     * A missing id counts as zero; the field is public and non-final, so outside code can replace
     * the whole map.
     */
    public Map<Integer, Integer> quantities = new HashMap<>();

    /**
     * One static ModelDiffCallback, built with 25, is passed to the superclass by every instance.
     */
    public static final ModelDiffCallback DIFF_CALLBACK = new ModelDiffCallback(25);

    public ProductAdapter(ShopDispatcher listener) {
        super(DIFF_CALLBACK);
        this.cartListener = listener;
    }

    @Override
    public r0_2 h(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_product_horizontal, parent, false);
        return new ProductViewHolder2(view);
    }

    @Override
    public void g(r0_2 viewHolder, int position) {
        ProductViewHolder2 holder = (ProductViewHolder2) viewHolder;
        // The cast requires every item to be a Product.
        Product item = (Product) m(position);
        Map qty = quantities;
        String string = item.getName();
        holder.nameText.setText(string);

        // A government price wins even over a discount; the badge is hidden, and the regular price
        // is struck through only when above 0.
        if (item.hasGovernmentPrice()) {
            holder.priceText.setText(FormatUtils.formatPrice(item.getGovernmentPrice().intValue()));
            holder.priceText.setTypeface(holder.priceText.getTypeface(), Typeface.BOLD);
            holder.priceText.setTextColor(holder.a.getContext().getColor(ColorRes.government_price));
            holder.discountBadge.setVisibility(View.GONE);
            if (item.getPrice() > 0) {
                holder.originalPriceText.setText(FormatUtils.formatPrice(item.getPrice()));
                holder.originalPriceText.setPaintFlags(
                        holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.originalPriceText.setVisibility(View.GONE);
            }
        } else if (item.hasDiscount()) {
            holder.priceText.setTypeface(null, Typeface.BOLD);
            holder.priceText.setTextColor(holder.a.getContext().getColor(ColorRes.text_primary));
            holder.priceText.setText(FormatUtils.formatPrice(item.getDiscountedPrice()));
            holder.originalPriceText.setText(FormatUtils.formatPrice(item.getPrice()));
            holder.originalPriceText.setPaintFlags(
                    holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceText.setVisibility(View.VISIBLE);
            // The badge shows formatNumber's output with a percent sign appended.
            holder.discountBadge.setText(FormatUtils.formatNumber(item.getDiscountPercent()) + "%");
            holder.discountBadge.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setTypeface(null, Typeface.BOLD);
            holder.priceText.setTextColor(holder.a.getContext().getColor(ColorRes.text_primary));
            holder.priceText.setText(FormatUtils.formatPrice(item.getPrice()));
            holder.originalPriceText.setVisibility(View.GONE);
            holder.discountBadge.setVisibility(View.GONE);
        }

        // A null or empty image path falls back to the circle drawable after clearing any Glide
        // load pending on the reused view.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            // The image is decoded at 300 by 300 pixels before center cropping, with the circle
            // drawable shown while loading.
            Glide.with(holder.a.getContext())
                    .load(item.getImage())
                    .override(300, 300)
                    .centerCrop()
                    .placeholder(DrawableRes.bg_avatar_circle)
                    .into(holder.productImage);
        } else {
            Glide.with(holder.a.getContext()).clear(holder.productImage);
            holder.productImage.setImageResource(DrawableRes.bg_avatar_circle);
        }

        int quantity = (Integer) qty.getOrDefault(item.getId(), 0);
        // A quantity of 2 hides the add button and shows controls reading 2; 0 shows only the add
        // button.
        if (quantity > 0) {
            holder.addToCartButton.setVisibility(View.GONE);
            holder.quantityControls.setVisibility(View.VISIBLE);
            holder.quantityText.setText(FormatUtils.formatNumber(quantity));
        } else {
            holder.addToCartButton.setVisibility(View.VISIBLE);
            holder.quantityControls.setVisibility(View.GONE);
        }

        ShopDispatcher shopDispatcher = cartListener;
        // Action codes: 0 add button, 1 plus, 2 minus, 3 tap on the whole row.
        holder.addToCartButton.setOnClickListener(new ProductClickListener2(shopDispatcher, item, 0));
        holder.plusButton.setOnClickListener(new ProductClickListener2(shopDispatcher, item, 1));
        holder.minusButton.setOnClickListener(new ProductClickListener2(shopDispatcher, item, 2));
        holder.a.setOnClickListener(new ProductClickListener2(shopDispatcher, item, 3));
    }

}
