/*
 * Recycler adapter that shows either government products or favorite stores, chosen once by mode.
 * onCreateViewHolder inflates the matching row layout. onBindViewHolder fills that row from the
 * item at the position, loads images with Glide and attaches click listeners that carry the holder
 * and the item. The fragment passed in is reached later through each product holder's adapter
 * field to add items to the cart.
 */
package app.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.DiffBaseAdapter;
import app.cart2.HomeFragment;
import app.listeners.ActionClickListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FormatUtils;
import app.recycler.AdapterViewHolder;

public final class ProductListAdapter extends DiffBaseAdapter<Object> {
    /**
     * Diff callbacks shared by all instances, one per item kind; the constructor picks STORE_DIFF
     * for mode 1 and PRODUCT_DIFF for any other value.
     */
    public static final ModelDiffCallback PRODUCT_DIFF = new ModelDiffCallback(6);
    public static final ModelDiffCallback STORE_DIFF = new ModelDiffCallback(7);
    /** 0 binds government products, any other value binds favorite stores. */
    public final int mode;
    public final HomeFragment fragment;

    public ProductListAdapter(HomeFragment fragment, int mode) {
        super(mode == 1 ? STORE_DIFF : PRODUCT_DIFF);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(AdapterViewHolder holder, int i) {
        switch (this.mode) {
            case 0:
                GovProductViewHolder govProductViewHolder = (GovProductViewHolder) holder;
                Product product = (Product) getItem(i);
                View view = govProductViewHolder.itemView;
                String name = product.getName();
                govProductViewHolder.nameText.setText(name);
                String storeName = product.getStoreName();
                // Null or empty store names hide the label; visibility is set in both branches
                // because recycled rows keep the state of their previous item.
                if (storeName == null || storeName.isEmpty()) {
                    govProductViewHolder.storeText.setVisibility(View.GONE);
                } else {
                    govProductViewHolder.storeText.setText(storeName);
                    govProductViewHolder.storeText.setVisibility(View.VISIBLE);
                }
                Integer governmentPrice = product.getGovernmentPrice();
                boolean isGovernmentPrice;
                int displayPrice;
                // A government price counts only when it is non-null and positive; otherwise the
                // effective price is shown. Example: a government price of 9000 is shown as 9000
                // in the government colour, while null or 0 falls back to getEffectivePrice() in
                // the primary text colour.
                if (governmentPrice == null || governmentPrice.intValue() <= 0) {
                    isGovernmentPrice = false;
                    displayPrice = product.getEffectivePrice();
                } else {
                    isGovernmentPrice = true;
                    displayPrice = governmentPrice;
                }
                TextView textView = govProductViewHolder.priceText;
                textView.setText(FormatUtils.formatPrice(displayPrice));
                textView.setTypeface(textView.getTypeface(), 1);
                if (isGovernmentPrice) {
                    textView.setTextColor(view.getContext().getColor(ColorRes.government_price));
                } else {
                    textView.setTextColor(view.getContext().getColor(ColorRes.text_primary));
                }
                int price = product.getPrice();
                TextView textView2 = govProductViewHolder.oldPriceText;
                // The old price is struck through in two cases. With government price 9000 and
                // price 12000, 12000 is shown. With no government price, a discount, price 12000
                // and effective price 10000, 12000 is shown too. Equal or zero prices hide it.
                // OR-ing the strike flag is harmless when a recycled view already has it.
                if (isGovernmentPrice && price > 0 && price != displayPrice) {
                    textView2.setText(FormatUtils.formatPrice(price));
                    textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView2.setVisibility(View.VISIBLE);
                } else if (!isGovernmentPrice && product.hasDiscount() && product.getPrice() > 0 && product.getPrice() != product.getEffectivePrice()) {
                    textView2.setText(FormatUtils.formatPrice(product.getPrice()));
                    textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                // Null or empty image URLs get the package icon directly; otherwise Glide loads
                // the image at 260x260, center-cropped, with that icon as placeholder.
                if (product.getImage() == null || product.getImage().isEmpty()) {
                    govProductViewHolder.image.setImageResource(DrawableRes.ic_package);
                } else {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(product.getImage()).override(260, 260)).centerCrop()).placeholder(DrawableRes.ic_package)).into(govProductViewHolder.image);
                }
                // Tapping the row opens product details (mode 0); the add button uses mode 1.
                view.setOnClickListener(new ProductClickListener(govProductViewHolder, product, 0));
                View view2 = govProductViewHolder.addButton;
                // A layout without the add button skips this step; with no fragment the button is
                // hidden, since cart adds go through that fragment.
                if (view2 != null) {
                    if (govProductViewHolder.adapter.fragment != null) {
                        view2.setVisibility(View.VISIBLE);
                        view2.setOnClickListener(new ProductClickListener(govProductViewHolder, product, 1));
                        return;
                    }
                    view2.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
                Store store = (Store) getItem(i);
                storeViewHolder.nameText.setText(store.getName());
                // Coming-soon stores are dimmed to 0.55 alpha, and others are reset to 1.0 so a
                // recycled row does not stay dimmed.
                if (store.isComingSoon()) {
                    storeViewHolder.itemView.setAlpha(0.55f);
                } else {
                    storeViewHolder.itemView.setAlpha(1.0f);
                }
                // Stores without a logo show the app logo drawable; otherwise Glide loads the logo
                // at 160x160 with that drawable as placeholder.
                if (store.getLogo() == null || store.getLogo().isEmpty()) {
                    storeViewHolder.logo.setImageResource(DrawableRes.pelmetix_logo);
                } else {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(storeViewHolder.itemView.getContext()).load(store.getLogo()).override(160, 160)).placeholder(DrawableRes.pelmetix_logo)).centerCrop()).into(storeViewHolder.logo);
                }
                storeViewHolder.itemView.setOnClickListener(new ActionClickListener(this, storeViewHolder, store, 5));
                return;
        }
    }

    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored; mode alone picks the layout, so one adapter never
        // mixes product and store rows.
        switch (this.mode) {
            case 0:
                return new GovProductViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_government_product, viewGroup, false));
            default:
                StoreViewHolder storeViewHolder = new StoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_favorite_store, viewGroup, false));
                // StoreViewHolder's fields are filled here rather than in its constructor, so
                // binding store rows depends on holders created by this path.
                storeViewHolder.logo = (ImageView) storeViewHolder.itemView.findViewById(ViewIds.ivStoreLogo);
                storeViewHolder.nameText = (TextView) storeViewHolder.itemView.findViewById(ViewIds.tvStoreName);
                return storeViewHolder;
        }
    }
}
