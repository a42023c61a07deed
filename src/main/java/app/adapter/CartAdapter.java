package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cart2.CartFragment;
import app.res.DrawableRes;
import app.res.LayoutRes;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.utils.FormatUtils;

import t0.L;
import t0.r0_2;

/**
 * The products of one store's cart inside CartFragment's list. Rows are diffed with the cart item
 * callback, and every button goes back to the fragment through CartItemClickListener.
 */
public final class CartAdapter extends L {

    public static final ModelDiffCallback DIFF_CALLBACK = new ModelDiffCallback(1);
    /** May be null, and then the row buttons do nothing. */
    public final CartFragment fragment;

    public CartAdapter(CartFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    /**
     * True when both are null, false when only one is; otherwise a.equals(b).
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public r0_2 h(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_cart_product, parent, false);
        return new CartProductViewHolder(view);
    }

    @Override
    public void g(r0_2 viewHolder, int position) {
        CartProductViewHolder holder = (CartProductViewHolder) viewHolder;
        CartItem item = (CartItem) m(position);
        holder.productName.setText(item.getProductName());
        String variant = item.getVariantName();
        // A row without a variant hides the line, so a recycled row does not keep another's.
        if (variant == null || variant.isEmpty()) {
            holder.variantName.setVisibility(View.GONE);
        } else {
            holder.variantName.setText(variant);
            holder.variantName.setVisibility(View.VISIBLE);
        }
        holder.quantityText.setText(FormatUtils.formatNumber(item.getQuantity()));
        holder.priceText.setText(FormatUtils.formatPrice(item.getTotalPrice()));
        if (item.getProductImage() != null && !item.getProductImage().isEmpty()) {
            Glide.with(holder.a.getContext())
                    .load(item.getProductImage())
                    .override(160, 160)
                    .centerCrop()
                    .placeholder(DrawableRes.bg_avatar_circle)
                    .into(holder.productImage);
        } else {
            Glide.with(holder.a.getContext()).clear(holder.productImage);
        }
        // 0 increases, 1 decreases, 2 removes; a tap on the row opens the product.
        holder.increaseButton.setOnClickListener(new CartItemClickListener(this, item, 0));
        holder.decreaseButton.setOnClickListener(new CartItemClickListener(this, item, 1));
        holder.removeButton.setOnClickListener(new CartItemClickListener(this, item, 2));
        holder.a.setOnClickListener(new CartItemClickListener(this, item, 3));
    }
}
