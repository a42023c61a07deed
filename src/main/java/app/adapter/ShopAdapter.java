/*
 * One list adapter serves three screens, and the constructor that runs decides which: store cards,
 * product rows with cart counts, or grouped specialist categories. The mode field then steers c, g
 * and h. host and target hold different types in each mode, so every cast in g relies on the
 * matching constructor having been used. h inflates a layout and wires the holder fields, and g
 * fills them on every bind, resetting any state a reused holder could carry over. Category lists
 * are first reshaped by setCategories into group header rows, each followed by its child rows.
 */
package app.adapter;

import app.cart2.HomeFragment;
import app.listeners.ActionClickListener2;
import app.listeners.ClickDispatcher;
import app.network.ResponseHandler;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.sorting.SortComparator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ShopAdapter extends t0.L {
    // 0 = stores, 1 = products with cart quantities, 2 = specialist categories
    public final int mode;
    /**
     * The store and product modes share these static diff callbacks. The category mode builds its
     * own instance in its constructor.
     */
    public static final ModelDiffCallback STORE_DIFF = new ModelDiffCallback(8);
    public static final ModelDiffCallback PRODUCT_DIFF = new ModelDiffCallback(26);
    /**
     * Holds the listener in mode 1, a second HomeFragment in mode 0, and a new empty ArrayList in
     * mode 2.
     */
    public Object target;
    /**
     * Holds the quantity map in mode 1, which g casts back to HashMap, a HomeFragment in mode 0,
     * and the CategorySelectionListener in mode 2.
     */
    public final Object host;

    /**
     * Two nulls are equal, and a null paired with a non-null is unequal. Otherwise a.equals(b)
     * decides, so b may be null.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Product mode. The quantities map is kept by reference, so later changes to it show on the
     * next bind.
     */
    public ShopAdapter(HashMap quantities, ResponseHandler listener) {
        super(PRODUCT_DIFF);
        this.mode = 1;
        this.host = quantities;
        this.target = listener;
    }

    public ShopAdapter(HomeFragment listener, HomeFragment otherListener) {
        super(STORE_DIFF);
        this.mode = 0;
        this.host = listener;
        this.target = otherListener;
    }

    /**
     * Category mode. Rows are built by setCategories, not passed in here.
     */
    public ShopAdapter(CategorySelectionListener listener) {
        super(new ModelDiffCallback(21));
        this.mode = 2;
        this.target = new ArrayList();
        this.host = listener;
    }

    @Override
    public int c(int position) {
        // Only category mode returns its own value here, the id of the CategoryItem at that
        // position in d.f. The store and product modes defer to the superclass.
        switch (this.mode) {
            case 2: {
                return ((CategoryItem) d.f.get(position)).id;
            }
            default: {
                return super.c(position);
            }
        }
    }

    @Override
    public final void g(t0.r0_2 holder, int position) {
        switch (this.mode) {
            case 0: {
                ProductViewHolder viewHolder = (ProductViewHolder) holder;
                Store item2 = (Store) m(position);
                TextView textView2 = viewHolder.nameText;
                textView2.setText(item2.getName());
                TextView textView3 = viewHolder.ratingText;
                textView3.setText(String.valueOf(item2.getRating()));
                TextView textView4 = viewHolder.discountText;
                textView4.setVisibility(View.GONE);
                // A delivery fee of 0 becomes a fixed label, and any other fee, say 15000, goes
                // through formatPrice. This text is shown only when the store has no non-empty
                // category name.
                int deliveryFee = item2.getDeliveryFee();
                String name2 = deliveryFee == 0 ? "\u0631\u0627\u06cc\u06af\u0627\u0646" : FormatUtils.formatPrice(deliveryFee);
                viewHolder.categoryText.setText(item2.getCategoryName() != null && !item2.getCategoryName().isEmpty() ? item2.getCategoryName() : name2);
                TextView textView6 = viewHolder.badgeText;
                // Badge precedence is coming-soon, then citywide, then verified, then none. Only
                // coming-soon dims the row to 0.55 alpha. Every other branch sets alpha back to 1,
                // so a reused holder does not stay dimmed.
                if (item2.isComingSoon()) {
                    textView6.setVisibility(View.VISIBLE);
                    textView6.setText("\u0628\u0647\u200c\u0632\u0648\u062f\u06cc");
                    textView6.setBackgroundResource(DrawableRes.bg_badge_coming_soon);
                    View itemView = viewHolder.a;
                    itemView.setAlpha(0.55f);
                } else if (item2.isCitywide()) {
                    textView6.setVisibility(View.VISIBLE);
                    textView6.setText("\u0633\u0631\u0627\u0633\u0631\u06cc");
                    textView6.setBackgroundResource(DrawableRes.bg_badge_featured);
                    viewHolder.a.setAlpha(1f);
                } else if (item2.isVerified()) {
                    textView6.setVisibility(View.VISIBLE);
                    textView6.setText("\u0648\u06cc\u0698\u0647");
                    textView6.setBackgroundResource(DrawableRes.bg_badge_featured);
                    viewHolder.a.setAlpha(1f);
                } else {
                    textView6.setVisibility(View.GONE);
                    viewHolder.a.setAlpha(1f);
                }
                // The icon is set in both branches, so a recycled holder does not keep the
                // previous store's favorite state.
                if (item2.isFavorite()) {
                    ImageView imageView2 = viewHolder.favoriteIcon;
                    imageView2.setImageResource(DrawableRes.ic_favorite_filled);
                } else {
                    ImageView imageView3 = viewHolder.favoriteIcon;
                    imageView3.setImageResource(DrawableRes.ic_favorite);
                }
                ImageView imageView4 = viewHolder.favoriteIcon;
                // The favorite icon and the whole row use two different StoreClickListener
                // constructors. They are told apart only by argument order: item then holder, or
                // holder then item.
                imageView4.setOnClickListener(new StoreClickListener(this, item2, viewHolder));
                // The six fixed colors cycle by position, so position 7 uses index 7 % 6 = 1 and
                // adjacent cards differ.
                int[] colors = new int[6];
                colors[0] = 339444470;
                colors[1] = 351029401;
                colors[2] = 337823070;
                colors[3] = 351641099;
                colors[4] = 344677622;
                colors[5] = 351892246;
                View containerView = viewHolder.gradientView;
                containerView.setBackgroundColor(colors[position % colors.length]);
                String logo = item2.getLogo();
                ImageView icon1View = viewHolder.logoImage;
                ImageView icon2View = viewHolder.fallbackIcon;
                // Without a logo, the fallback icon replaces the logo view. With one, the logo
                // view is shown and the URL is handed to the Glide request chain along with a
                // fixed logo drawable. Both visibilities are set every time for reused holders.
                if (logo == null || item2.getLogo().isEmpty()) {
                    icon1View.setVisibility(View.GONE);
                    icon2View.setVisibility(View.VISIBLE);
                } else {
                    icon1View.setVisibility(View.VISIBLE);
                    icon2View.setVisibility(View.GONE);
                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(viewHolder.a.getContext()).u(item2.getLogo()).s(160, 160)).t(DrawableRes.pelmetix_logo)).c()).O(icon1View);
                }
                viewHolder.a.setOnClickListener(new StoreClickListener(this, viewHolder, item2));
                return;
            }
            case 1: {
                DetailViewHolder viewHolder = (DetailViewHolder) holder;
                Product item = (Product) m(position);
                viewHolder.nameText.setText(item.getName());
                TextView unitTextView = viewHolder.unitText;
                // unitText is null when the inflated layout has no tvUnit view, because
                // findViewById returns null then. A null or empty unit shows a fixed default
                // label.
                if (unitTextView != null) {
                    String unit = item.getUnit();
                    unitTextView.setText(unit == null || unit.isEmpty() ? "\u0639\u062f\u062f" : unit);
                }
                TextView discountTextView = viewHolder.discountText;
                TextView originalPriceTextView = viewHolder.originalPriceText;
                TextView priceTextView = viewHolder.priceText;
                View itemView = viewHolder.a;
                // Price precedence is the government price first, then a discount, then the plain
                // price. With a government price, the list price is shown struck through only when
                // it is above 0, and the discount badge is always hidden.
                if (item.hasGovernmentPrice()) {
                    priceTextView.setText(FormatUtils.formatPrice(item.getGovernmentPrice().intValue()));
                    // Bold is added to the current typeface here. The other branches reset to the
                    // default family by passing null. Every branch sets the text colour again so a
                    // reused holder does not keep the wrong one.
                    priceTextView.setTypeface(priceTextView.getTypeface(), Typeface.BOLD);
                    priceTextView.setTextColor(itemView.getContext().getColor(ColorRes.government_price));
                    discountTextView.setVisibility(View.GONE);
                    if (item.getPrice() > 0) {
                        originalPriceTextView.setText(FormatUtils.formatPrice(item.getPrice()));
                        originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPriceTextView.setVisibility(View.VISIBLE);
                    } else {
                        originalPriceTextView.setVisibility(View.GONE);
                    }
                } else if (item.hasDiscount()) {
                    priceTextView.setTypeface(null, Typeface.BOLD);
                    priceTextView.setTextColor(itemView.getContext().getColor(ColorRes.text_primary));
                    priceTextView.setText(FormatUtils.formatPrice(item.getEffectivePrice()));
                    originalPriceTextView.setText(FormatUtils.formatPrice(item.getPrice()));
                    originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPriceTextView.setVisibility(View.VISIBLE);
                    discountTextView.setText(FormatUtils.formatNumber(item.getDiscountPercent()) + "%");
                    discountTextView.setVisibility(View.VISIBLE);
                } else {
                    priceTextView.setTypeface(null, Typeface.BOLD);
                    priceTextView.setTextColor(itemView.getContext().getColor(ColorRes.text_primary));
                    priceTextView.setText(FormatUtils.formatPrice(item.getPrice()));
                    originalPriceTextView.setVisibility(View.GONE);
                    discountTextView.setVisibility(View.GONE);
                }
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(itemView.getContext()).u(item.getImage()).s(300, 300)).c()).t(DrawableRes.bg_avatar_circle)).O(viewHolder.productImage);
                } else {
                    com.bumptech.glide.c_2.d(itemView.getContext()).q(viewHolder.productImage);
                    viewHolder.productImage.setImageResource(DrawableRes.bg_avatar_circle);
                }
                // Cart counts come from the shared map keyed by product id, and an absent id
                // counts as 0. The value is unboxed into an int, so the map must not store null
                // for a product.
                HashMap quantities = (HashMap) this.host;
                Integer productId = item.getId();
                Integer zeroInteger = Integer.valueOf(0);
                int quantity = (Integer) quantities.getOrDefault(productId, zeroInteger);
                View quantityControls = viewHolder.quantityControls;
                View addToCartButton = viewHolder.addToCartButton;
                // A count above 0 swaps the add button for the quantity controls showing that
                // count, and 0 swaps them back. Each bind therefore sets both visibilities.
                if (quantity > 0) {
                    addToCartButton.setVisibility(View.GONE);
                    quantityControls.setVisibility(View.VISIBLE);
                    viewHolder.quantityText.setText(FormatUtils.formatNumber(quantity));
                } else {
                    addToCartButton.setVisibility(View.VISIBLE);
                    quantityControls.setVisibility(View.GONE);
                }
                // Add uses ActionClickListener2 with code 23 and this adapter. Plus and minus use
                // CartClickListener with codes 0 and 1 and the holder. The row uses
                // ClickDispatcher with code 10 and the product. All are set again on every bind,
                // so they refer to the current product.
                addToCartButton.setOnClickListener(new ActionClickListener2(23, this, item));
                viewHolder.plusButton.setOnClickListener(new CartClickListener(this, item, viewHolder, 0));
                viewHolder.minusButton.setOnClickListener(new CartClickListener(this, item, viewHolder, 1));
                itemView.setOnClickListener(new ClickDispatcher(item, 10));
                return;
            }
            default: {
                // Category mode reads the row directly from d.f. An item with a null category
                // leaves the holder untouched.
                CategoryItem item3 = (CategoryItem) d.f.get(position);
                SpecialistCategory cat = item3.category;
                if (cat != null) {
                    // The branch follows the holder class made by h, not the item. Group rows show
                    // an icon, a name, and the child count followed by a fixed suffix.
                    if (holder instanceof GroupViewHolder) {
                        GroupViewHolder groupHolder = (GroupViewHolder) holder;
                        String cIcon = cat.getIcon();
                        // A null or empty icon falls back to a fixed emoji string, and a null name
                        // shows as empty text.
                        if (cIcon == null || cIcon.isEmpty()) {
                            cIcon = "\uD83D\uDEE0";
                        }
                        TextView textView7 = groupHolder.groupIcon;
                        textView7.setText(cIcon);
                        String cName = cat.getName() != null ? cat.getName() : "";
                        TextView textView8 = groupHolder.groupName;
                        textView8.setText(cName);
                        StringBuilder sb = new StringBuilder();
                        sb.append(FormatUtils.formatNumber(item3.count));
                        sb.append(" \u062E\u062F\u0645\u062A");
                        TextView textView9 = groupHolder.groupCount;
                        textView9.setText(sb.toString());
                    } else if (holder instanceof ServiceViewHolder) {
                        ServiceViewHolder catHolder = (ServiceViewHolder) holder;
                        String cIcon2 = cat.getIcon();
                        // Service cards use a different fallback icon from group rows.
                        if (cIcon2 == null || cIcon2.isEmpty()) {
                            cIcon2 = "\uD83D\uDD27";
                        }
                        TextView textView10 = catHolder.icon;
                        textView10.setText(cIcon2);
                        String cName2 = cat.getName() != null ? cat.getName() : "";
                        TextView textView11 = catHolder.name;
                        textView11.setText(cName2);
                        String cDesc = cat.getDescription();
                        TextView textView12 = catHolder.description;
                        // Descriptions longer than 80 characters are cut to the first 80, so 120
                        // characters show as 80. A null or empty description hides the view.
                        if (cDesc != null && !cDesc.isEmpty()) {
                            textView12.setText(cDesc.length() > 80 ? cDesc.substring(0, 80) : cDesc);
                            textView12.setVisibility(View.VISIBLE);
                        } else {
                            textView12.setVisibility(View.GONE);
                        }
                        // Only service cards get a click listener here. A click passes the
                        // category with code 20 to the CategorySelectionListener held in host.
                        CategorySelectionListener listener = (CategorySelectionListener) this.host;
                        catHolder.a.setOnClickListener(new ActionClickListener2(20, listener, cat));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final t0.r0_2 h(ViewGroup parent, int viewType) {
        switch (this.mode) {
            // Store mode inflates item_store and assigns the holder fields one by one after
            // construction. g uses them without null checks, so item_store must contain each of
            // these ids.
            case 0: {
                View home = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_store, parent, false);
                ProductViewHolder homeViewHolder = new ProductViewHolder(home);
                homeViewHolder.nameText = (TextView) home.findViewById(ViewIds.tvStoreName);
                homeViewHolder.categoryText = (TextView) home.findViewById(ViewIds.tvStoreCategory);
                homeViewHolder.ratingText = (TextView) home.findViewById(ViewIds.tvStoreRating);
                homeViewHolder.discountText = (TextView) home.findViewById(ViewIds.tvDiscount);
                homeViewHolder.badgeText = (TextView) home.findViewById(ViewIds.tvFeatured);
                homeViewHolder.gradientView = home.findViewById(ViewIds.viewGradient);
                homeViewHolder.favoriteIcon = (ImageView) home.findViewById(ViewIds.ivFavorite);
                homeViewHolder.logoImage = (ImageView) home.findViewById(ViewIds.ivStoreLogo);
                homeViewHolder.fallbackIcon = (ImageView) home.findViewById(ViewIds.ivStoreIconFallback);
                return homeViewHolder;
            }
            // Product mode wires its holder the same way from item_product. unitText is the only
            // field that g checks for null.
            case 1: {
                View shop = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_product, parent, false);
                DetailViewHolder shopViewHolder = new DetailViewHolder(shop);
                shopViewHolder.productImage = (ImageView) shop.findViewById(ViewIds.imgProduct);
                shopViewHolder.nameText = (TextView) shop.findViewById(ViewIds.tvProductName);
                shopViewHolder.priceText = (TextView) shop.findViewById(ViewIds.tvPrice);
                shopViewHolder.originalPriceText = (TextView) shop.findViewById(ViewIds.tvOriginalPrice);
                shopViewHolder.discountText = (TextView) shop.findViewById(ViewIds.tvDiscountBadge);
                shopViewHolder.unitText = (TextView) shop.findViewById(ViewIds.tvUnit);
                shopViewHolder.plusButton = shop.findViewById(ViewIds.btnPlus);
                shopViewHolder.minusButton = shop.findViewById(ViewIds.btnMinus);
                shopViewHolder.addToCartButton = shop.findViewById(ViewIds.btnAddToCart);
                shopViewHolder.quantityControls = shop.findViewById(ViewIds.quantityControls);
                shopViewHolder.quantityText = (TextView) shop.findViewById(ViewIds.tvQuantity);
                return shopViewHolder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Category mode uses the group layout for type 0 and the service card layout for
                // any other type.
                if (viewType == 0) {
                    View group = inflater.inflate(LayoutRes.item_service_category_group, parent, false);
                    return new GroupViewHolder(group);
                } else {
                    View card = inflater.inflate(LayoutRes.item_service_category_card, parent, false);
                    return new ServiceViewHolder(card);
                }
            }
        }
    }

    /**
     * Builds the flat category list in three passes. First it splits the input into roots, which
     * have a null parentId, and children grouped by parentId. Next it emits each root that has
     * children as a group row with its child count, followed by its sorted children. Last, the
     * childless roots go as plain cards under one synthetic group at the end. The finished list is
     * passed to n.
     */
    public void setCategories(ArrayList categories) {
        ArrayList roots = new ArrayList();
        HashMap childMap = new HashMap();
        Iterator categoryIterator = categories.iterator();
        for (;;) {
            boolean hasNext = categoryIterator.hasNext();
            if (!hasNext) break;
            SpecialistCategory cat = (SpecialistCategory) categoryIterator.next();
            // Null entries are skipped without error.
            if (cat == null) {
            } else if (cat.getParentId() == null) {
                roots.add(cat);
            } else {
                Integer parentId = cat.getParentId();
                if (parentId == null) {
                } else {
                    List children = (List) childMap.get(parentId);
                    if (children == null) {
                        children = new ArrayList();
                        childMap.put(parentId, children);
                    }
                    children.add(cat);
                }
            }
        }
        // Roots are ordered by SortComparator(2) and each child list by SortComparator(3), so the
        // output follows those comparators, not the input order.
        java.util.Collections.sort(roots, new SortComparator(2));
        // For example, root A with children c1 and c2, plus a childless root B, gives A(2), c1,
        // c2, then the synthetic group(1), then B.
        ArrayList result = new ArrayList();
        ArrayList orphans = new ArrayList();
        boolean hasOrphans = false;
        Iterator rootIterator = roots.iterator();
        for (;;) {
            boolean hasNext = rootIterator.hasNext();
            if (!hasNext) break;
            SpecialistCategory group = (SpecialistCategory) rootIterator.next();
            // Children are looked up only under root ids. A category whose parentId matches no
            // root, such as a child of a child, does not appear in the result.
            List kids = (List) childMap.get(group.getId());
            if (kids != null && !kids.isEmpty()) {
                Comparator comparator = new SortComparator(3);
                java.util.Collections.sort(kids, comparator);
                result.add(new CategoryItem(0, group, kids.size()));
                Iterator iterator2 = kids.iterator();
                for (;;) {
                    boolean rowExists = iterator2.hasNext();
                    if (rowExists) {
                        Object next = iterator2.next();
                        SpecialistCategory child = (SpecialistCategory) next;
                        CategoryItem newItem = new CategoryItem(1, child, 0);
                        result.add(newItem);
                    } else {
                        break;
                    }
                }
            } else {
                CategoryItem newItem2 = new CategoryItem(1, group, 0);
                orphans.add(newItem2);
                hasOrphans = true;
            }
        }
        // Roots without children are collected under a synthetic "other services" group
        if (hasOrphans) {
            SpecialistCategory generalLabel = new SpecialistCategory();
            generalLabel.resetId();
            generalLabel.setName("\u0633\u0627\u06CC\u0631 \u062E\u062F\u0645\u0627\u062A");
            generalLabel.resetIcon();
            generalLabel.clearParentId();
            // The synthetic group's count is the number of childless roots, and it comes after all
            // real groups.
            CategoryItem groupItem = new CategoryItem(0, generalLabel, orphans.size());
            result.add(groupItem);
            result.addAll(orphans);
        }
        // An empty or all-null input reaches this point with an empty result.
        n(result);
    }

    /**
     * First shows a short toast with a fixed message, then uses the view's context to open the
     * product detail screen with productId as the product_id extra.
     */
    public static void openProductDetail(View host, int productId) {
        Toast.makeText(host.getContext(), "\u0644\u0637\u0641\u0627\u064B \u0627\u0632 \u0635\u0641\u062D\u0647 \u0645\u062D\u0635\u0648\u0644 variant \u0631\u0627 \u0627\u0646\u062A\u062E\u0627\u0628 \u06A9\u0646\u06CC\u062F", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(host.getContext(), ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        host.getContext().startActivity(intent);
        // The slide-in transition helper takes an Activity, so it is called only when the view's
        // context is one.
        if (host.getContext() instanceof Activity) {
            FcmHelper.overrideSlideInRight((Activity) host.getContext());
        }
    }
}
