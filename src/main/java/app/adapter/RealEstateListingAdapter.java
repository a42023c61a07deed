/*
 * Shows real estate listings in a list whose items the superclass manages with DIFF_CALLBACK. h
 * inflates a row and wraps it in a RealEstateViewHolder tied to this adapter, then g fills that
 * row from the listing at the position. Binding turns transaction, property and status codes into
 * labels and badge styles, hides empty parts, and attaches click, long-click and bookmark
 * listeners. Whether bookmarks appear depends on the adapter-wide showBookmarks flag and a
 * non-null bookmarkHandler.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.CancellableCallActivity;
import app.listeners.ClickDispatcher;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.utils.FormatUtils;
import t0.L;
import t0.r0_2;

public final class RealEstateListingAdapter extends L {

    /**
     * One instance shared by every adapter and handed to the superclass in the constructor.
     */
    public static final ModelDiffCallback DIFF_CALLBACK = new ModelDiffCallback(16);
    public final Object clickHandler;
    /**
     * The constructor casts the action listener to CancellableCallActivity, so the object passed
     * must also be one, or construction throws ClassCastException.
     */
    public final CancellableCallActivity delegate;
    public final Object bookmarkHandler;
    public final Object moreHandler;
    /**
     * Starts false, so bookmark buttons stay hidden until a caller sets it; rows already bound
     * keep their old state until they are bound again.
     */
    public boolean showBookmarks = false;

    public RealEstateListingAdapter(
            ListingSelectListener listingSelectListener,
            ListingActionListener listingActionListener,
            RealEstateActionListener realEstateActionListener,
            RealEstateClickListener realEstateClickListener) {

        super(DIFF_CALLBACK);
        clickHandler = listingSelectListener;
        delegate = (CancellableCallActivity) listingActionListener;
        bookmarkHandler = realEstateActionListener;
        moreHandler = realEstateClickListener;
    }

    /**
     * Maps a transaction type code to a fixed label. Null gives an empty string, and unknown codes
     * are returned unchanged, so lease stays lease.
     */
    public static String listingTypeLabel(String str) {
        if (str == null) return "";
        switch (str) {
            case "rent":
                return "اجاره";
            case "sale":
                return "فروش";
            case "short_stay":
                return "اجاره کوتاه\u200cمدت";
            case "joint_venture":
                return "مشارکت در ساخت";
            default:
                return str;
        }
    }

    @Override
    public final void g(r0_2 adapterViewHolder, int i10) {

        RealEstateViewHolder realEstateViewHolder = (RealEstateViewHolder) adapterViewHolder;
        RealEstateListing listing = (RealEstateListing) m(i10);
        View itemView = realEstateViewHolder.a;
        Context context = itemView.getContext();
        String imagePath = listing.getImagePath();

        // Rows with no image path skip the Glide request and get the location icon set as a plain
        // resource.
        if (imagePath != null && !imagePath.isEmpty()) {
            ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(context)
                    .u(imagePath).s(220, 220)).c()).W().t(DrawableRes.pelmetix_logo))
                    .j(DrawableRes.ic_location))
                    .O(realEstateViewHolder.image);
        } else {
            com.bumptech.glide.c_2.d(context).q(realEstateViewHolder.image);
            realEstateViewHolder.image.setImageResource(DrawableRes.ic_location);
        }

        realEstateViewHolder.title.setText(listing.getTitle());
        realEstateViewHolder.transactionType.setText(listingTypeLabel(listing.getTransactionType()));
        // The badge is blue only for rent and short_stay. sale, joint_venture, any other code and
        // null all get green, because the equals checks are false for null.
        realEstateViewHolder.transactionType.setBackgroundResource(
                !"rent".equals(listing.getTransactionType())
                        && !"short_stay".equals(listing.getTransactionType())
                        ? DrawableRes.bg_trust_badge_green
                        : DrawableRes.bg_trust_badge_blue);
        String propertyType = listing.getPropertyType();
        String persianType = "";

        // Property codes map to fixed labels, unknown codes are shown as-is, and a null code
        // leaves the text empty.
        if (propertyType != null) {
            switch (propertyType) {
                case "apartment":
                    persianType = "آپارتمان";
                    break;
                case "house":
                    persianType = "خانه ویلایی";
                    break;
                case "villa":
                    persianType = "ویلا";
                    break;
                case "commercial":
                    persianType = "تجاری";
                    break;
                case "shop":
                    persianType = "مغازه";
                    break;
                case "office":
                    persianType = "اداری";
                    break;
                case "land":
                    persianType = "زمین";
                    break;
                default:
                    persianType = propertyType;
                    break;
            }
        }
        realEstateViewHolder.propertyType.setText(persianType);

        // A price of zero or below shows a fixed fallback label instead of a formatted amount.
        if (listing.getPrice() > 0L) {

            realEstateViewHolder.price.setText(FormatUtils.numberFormatter.format(listing.getPrice()) + " تومان");
        } else {
            realEstateViewHolder.price.setText("توافقی");
        }

        realEstateViewHolder.city.setText(listing.getCity() != null ? listing.getCity() : "");
        realEstateViewHolder.neighborhood.setText(listing.getNeighborhood() != null ? listing.getNeighborhood() : "");

        // Builds the area line from positive values only. Area 120 with 2 bedrooms gives the
        // formatted 120 and its suffix, a bullet, then the formatted 2 and its suffix. With only
        // bedrooms there is no leading bullet, and with neither value the view is hidden.
        StringBuilder areaInfo = new StringBuilder();
        if (listing.getAreaM2() != null && listing.getAreaM2().intValue() > 0) {
            areaInfo.append(FormatUtils.formatNumber(listing.getAreaM2().intValue()));
            areaInfo.append(" متری");
        }
        if (listing.getBedrooms() != null && listing.getBedrooms().intValue() > 0) {
            if (areaInfo.length() > 0) areaInfo.append(" • ");
            areaInfo.append(FormatUtils.formatNumber(listing.getBedrooms().intValue()));

            areaInfo.append(" خواب");
        }
        realEstateViewHolder.area.setText(areaInfo.toString());
        realEstateViewHolder.area.setVisibility(areaInfo.length() == 0 ? View.GONE : View.VISIBLE);

        // Only pending, rejected, sold and rented show a status badge, each with its own text,
        // background and white text; any other status, including null, hides it.
        if ("pending".equals(listing.getStatus())) {
            realEstateViewHolder.status.setVisibility(View.VISIBLE);
            realEstateViewHolder.status.setText("در حال بررسی");
            realEstateViewHolder.status.setBackgroundResource(DrawableRes.bg_status_pending);
            realEstateViewHolder.status.setTextColor(context.getColor(ColorRes.white));
        } else if ("rejected".equals(listing.getStatus())) {
            realEstateViewHolder.status.setVisibility(View.VISIBLE);
            realEstateViewHolder.status.setText("رد شد");
            realEstateViewHolder.status.setBackgroundResource(DrawableRes.bg_status_cancelled);
            realEstateViewHolder.status.setTextColor(context.getColor(ColorRes.white));
        } else if ("sold".equals(listing.getStatus())) {
            realEstateViewHolder.status.setVisibility(View.VISIBLE);
            realEstateViewHolder.status.setText("فروش رفت");
            realEstateViewHolder.status.setBackgroundResource(DrawableRes.bg_status_confirmed);
            realEstateViewHolder.status.setTextColor(context.getColor(ColorRes.white));
        } else if ("rented".equals(listing.getStatus())) {
            realEstateViewHolder.status.setVisibility(View.VISIBLE);
            realEstateViewHolder.status.setText("اجاره رفت");
            realEstateViewHolder.status.setBackgroundResource(DrawableRes.bg_status_confirmed);
            realEstateViewHolder.status.setTextColor(context.getColor(ColorRes.white));
        } else {
            realEstateViewHolder.status.setVisibility(View.GONE);
        }

        realEstateViewHolder.views.setText(FormatUtils.formatNumber(listing.getViews()));

        String agencyName = listing.getAgencyName();
        // The agency label is shown, trimmed and prefixed, only for a non-blank name. Its listener
        // is cleared when hidden, so a recycled row does not keep the previous listing's handler.
        if (agencyName != null && !agencyName.trim().isEmpty()) {
            realEstateViewHolder.agency.setVisibility(View.VISIBLE);
            realEstateViewHolder.agency.setText("املاک: " + agencyName.trim());
            realEstateViewHolder.agency.setOnClickListener(new ListingClickListener(realEstateViewHolder, listing, 0));
        } else {
            realEstateViewHolder.agency.setVisibility(View.GONE);
            realEstateViewHolder.agency.setOnClickListener(null);
        }

        String note = listing.getMyNote();
        // The note is trimmed and shown only when non-blank; both branches clear its click
        // listener.
        if (note != null && !note.trim().isEmpty()) {
            realEstateViewHolder.note.setVisibility(View.VISIBLE);
            realEstateViewHolder.note.setText("\uD83D\uDCDD " + note.trim());
            realEstateViewHolder.note.setOnClickListener(null);
        } else {
            realEstateViewHolder.note.setVisibility(View.GONE);
            realEstateViewHolder.note.setOnClickListener(null);
        }

        // The holder's adapter is this adapter, because h passes this when creating the holder.
        RealEstateListingAdapter adapter = realEstateViewHolder.adapter;
        // The bookmark button shows only when bookmarks are enabled, a handler exists and the user
        // does not own the listing. The saved flag then picks both the icon and its tint.
        if (adapter.showBookmarks && adapter.bookmarkHandler != null && !listing.isOwner()) {
            realEstateViewHolder.bookmarkButton.setVisibility(View.VISIBLE);
            realEstateViewHolder.bookmarkButton.setImageResource(
                    listing.isSaved() ? DrawableRes.ic_bookmark_filled_24 : DrawableRes.ic_bookmark_24);
            realEstateViewHolder.bookmarkButton.setImageTintList(
                    F.a_2.c(context, 
                            listing.isSaved() ? ColorRes.primary : ColorRes.text_hint));
            realEstateViewHolder.bookmarkButton.setOnClickListener(new ClickDispatcher(realEstateViewHolder, 8));
        } else {
            realEstateViewHolder.bookmarkButton.setVisibility(View.GONE);
        }

        // Click and long-click listeners are replaced on every bind, so each row's listeners carry
        // its current listing rather than one from an earlier binding.
        itemView.setOnClickListener(new ListingClickListener(realEstateViewHolder, listing, 1));
        itemView.setOnLongClickListener(new ItemLongClickListener(1, realEstateViewHolder, listing));
    }

    @Override
    public final r0_2 h(ViewGroup viewGroup, int i10) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_real_estate_listing, viewGroup, false);

        // Every row shares one layout and one holder type, so the i10 argument is not consulted.
        return new RealEstateViewHolder(this, inflate);

    }

    /**
     * Redraws one row after its listing changed in place, such as its saved flag.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
