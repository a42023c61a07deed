/*
 * Draws a mixed list of header, product and see-all rows, with a per-product cart count kept in
 * productCounts. h inflates a layout based on the view type, c reads that type from each ListItem,
 * and g fills the holder. For a product row, g picks discount or plain pricing, an image or a
 * placeholder, and the add button or the quantity controls based on the count. Every button passes
 * the product and an action code to the same ProductActionCallback, so the screen handles clicks
 * and this adapter only shows state.
 */
package app.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ProductActionCallback;
import app.listeners.ClickDispatcher;
import app.res.DrawableRes;
import app.res.LayoutRes;

import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

public final class AmazingAdapter extends t0.L {
    public static final ListMarker ALL_DIFF = new ListMarker(0);
    public static final ListMarker HEADER_DIFF = new ListMarker(1);
    public static final ModelDiffCallback AMAZING_DIFF = new ModelDiffCallback(22);
    public final ProductActionCallback listener;
    /**
     * Maps product id to cart quantity. A missing id counts as 0 and shows the add button. Values
     * must be non-null Integers because g unboxes them.
     */
    public Map productCounts = new HashMap();

    public AmazingAdapter(ProductActionCallback listener) {
        super(AMAZING_DIFF);
        this.listener = listener;
    }

    @Override
    public final int c(int position) {
        return ((ListItem) m(position)).getViewType();
    }

    @Override
    public final void g(t0.r0_2 holder, int position) {
        ListItem item = (ListItem) m(position);

        // Both checks are needed. A product holder is bound only from a ProductItem, and header
        // holders match neither branch, so they get no binding.
        if (holder instanceof AmazingProductViewHolder && item instanceof ProductItem) {
            AmazingProductViewHolder ph = (AmazingProductViewHolder) holder;
            Product product = ((ProductItem) item).product;

            Map counts = productCounts;
            String name = product.getName();
            ph.nameView.setText(name);
            Product product2 = product;
            // With a discount, the price view shows getEffectivePrice, the original price shows
            // getPrice with strike-through, and the badge shows the percent followed by %.
            if (product.hasDiscount()) {
                ph.priceView.setText(FormatUtils.formatPrice(product2.getEffectivePrice()));
                ph.originalPriceView.setText(FormatUtils.formatPrice(product2.getPrice()));
                ph.originalPriceView.setPaintFlags(ph.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ph.originalPriceView.setVisibility(View.VISIBLE);
                ph.discountView.setText(FormatUtils.formatNumber(product2.getDiscountPercent()) + "%");
                ph.discountView.setVisibility(View.VISIBLE);
            } else {
                ph.priceView.setText(FormatUtils.formatPrice(product2.getPrice()));
                ph.originalPriceView.setVisibility(View.GONE);
                ph.discountView.setVisibility(View.GONE);
            }
            // A product with an image URL goes through the Glide request chain. Without one, the
            // view gets the avatar drawable directly.
            if (product2.getImage() != null && !product2.getImage().isEmpty()) {
                ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(ph.a.getContext()).u(product2.getImage()).s(300, 300)).c()).t(DrawableRes.bg_avatar_circle)).O(ph.productImage);
            } else {
                com.bumptech.glide.c_2.d(ph.a.getContext()).q(ph.productImage);
                ph.productImage.setImageResource(DrawableRes.bg_avatar_circle);
            }
            // A count of 3 hides the add button and shows the controls with 3. A count of 0, or no
            // entry at all, brings the add button back.
            int quantity = ((Integer) counts.getOrDefault(product2.getId(), 0)).intValue();
            if (quantity > 0) {
                ph.addToCartButton.setVisibility(View.GONE);
                ph.quantityControls.setVisibility(View.VISIBLE);
                ph.quantityText.setText(FormatUtils.formatNumber(quantity));
            } else {
                ph.addToCartButton.setVisibility(View.VISIBLE);
                ph.quantityControls.setVisibility(View.GONE);
            }

            // Codes 0 to 3 tell the shared listener whether the click was add, plus, minus or the
            // whole row. Listeners are replaced on each bind, so they refer to the product now
            // shown.
            ph.addToCartButton.setOnClickListener(new ProductActionListener(listener, product2, 0));
            ph.plusButton.setOnClickListener(new ProductActionListener(listener, product2, 1));
            ph.minusButton.setOnClickListener(new ProductActionListener(listener, product2, 2));
            ph.a.setOnClickListener(new ProductActionListener(listener, product2, 3));

        } else if (holder instanceof SeeAllViewHolder) {
            SeeAllViewHolder vh = (SeeAllViewHolder) holder;
            vh.a.setOnClickListener(new ClickDispatcher(listener, 9));
        }
    }

    @Override
    public final t0.r0_2 h(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 gets the header layout and 2 gets the see-all layout. Any other value,
        // including unknown ones, gets the product layout.
        if (viewType == 0) {
            View v = inflater.inflate(LayoutRes.item_amazing_header, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == 2) {
            View v = inflater.inflate(LayoutRes.item_see_all, parent, false);
            return new SeeAllViewHolder(v);
        } else {
            View v = inflater.inflate(LayoutRes.item_amazing_product, parent, false);
            AmazingProductViewHolder vh = new AmazingProductViewHolder(v);
            return vh;
        }
    }
}
