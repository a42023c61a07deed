/*
 * Renders ads as list rows. onCreateViewHolder inflates the ad layout and resolves each child view
 * once. onBindViewHolder then fills those views from the Ad at a position, read from the
 * diff-based base adapter. Binding turns raw fields into display text: a price label, city and
 * location joined, a relative age from a timestamp string, a coloured status badge with an
 * optional rejection reason, an image or placeholder, and an image count. Row click, long-press
 * and the optional bookmark handlers are attached on every bind. The bookmark also depends on the
 * public bookmarkEnabled flag, which starts false.
 */
package app.adapter;

import app.listeners.ActionClickListener2;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.compat.ColorStateHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.utils.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.recycler.DiffBaseAdapter;
import app.recycler.AdapterViewHolder;

public final class AdsAdapter extends DiffBaseAdapter {

    /**
     * One static instance is shared by every AdsAdapter and handed to the base constructor.
     */
    public static final ModelDiffCallback diffCallback = new ModelDiffCallback(0);
    public final Object adClickListener;
    /**
     * When this is null, rows get no long-click handler at all.
     */
    public final MyAdsActivity activity;
    /**
     * Binding only tests this for null: a null action listener hides the bookmark button on every
     * row.
     */
    public final Object adActionListener;

    /**
     * Public and false by default, so bookmarks stay hidden until a caller sets it; rows that are
     * already bound change only when they are rebound.
     */
    public boolean bookmarkEnabled = false;

    public AdsAdapter(AdClickListener adClickListener, MyAdsActivity myAdsActivity, AdActionListener adActionListener) {
        super(diffCallback);
        this.adClickListener = adClickListener;
        this.activity = myAdsActivity;
        this.adActionListener = adActionListener;
    }

    /**
     * Every view's text and visibility is set on each branch, including the hiding paths, because
     * holders are reused and would otherwise keep values from the previously bound ad.
     */
    @Override
    public final void onBindViewHolder(AdapterViewHolder t0Var, int i2) {
        String jalaliDateTimeStr2;
        AdViewHolder adViewHolder = (AdViewHolder) t0Var;
        Ad ad = (Ad) getItem(i2);
        // A null title becomes an empty string rather than being passed to setText.
        adViewHolder.titleText.setText(ad.getTitle() != null ? ad.getTitle() : "");
        // isPriceNegotiable takes precedence over any price. A price of zero or less that is not
        // negotiable shows a dash.
        if (ad.isPriceNegotiable()) {
            adViewHolder.priceText.setText("توافقی");
        } else if (ad.getPrice() > 0) {
            adViewHolder.priceText.setText(FormatUtils.formatPrice(ad.getPrice()));
        } else {
            adViewHolder.priceText.setText("—");
        }
        String city = ad.getCity();
        String location = ad.getLocationText();
        boolean hasCity = city != null && !city.isEmpty();
        boolean hasLocation = location != null && !location.isEmpty();
        // Non-empty parts are joined with a dash: city "A" and location "B" give "A - B". A
        // location alone is left as is, and having neither gives an empty string.
        if (hasCity && hasLocation) {
            location = city + " - " + location;
        } else if (hasCity) {
            location = city;
        } else if (!hasLocation) {
            location = "";
        }
        adViewHolder.locationText.setText(location);
        String createdAt = ad.getCreatedAt();
        // Relative time since creation; older than 30 days shows the date
        if (createdAt != null && !createdAt.isEmpty()) {
            // Zero means there is no usable timestamp; it stays zero if both patterns fail, which
            // blanks the time text.
            long time = 0;
            try {
                // Parsed in the device's default time zone, since none is set. The space-separated
                // form is tried first, and the ISO form with a literal T only after a
                // ParseException.
                java.util.Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt);
                time = parse != null ? parse.getTime() : 0;
            } catch (ParseException e) {
                try {
                    java.util.Date parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(createdAt);
                    time = parse != null ? parse.getTime() : 0L;
                } catch (ParseException ignored) {
                }
            }
            if (time > 0) {
                // Elapsed whole seconds. A future timestamp would go negative, so it is clamped to
                // zero and shows the just-now label.
                long j2 = (System.currentTimeMillis() - time) / 1000;
                if (j2 < 0) {
                    j2 = 0;
                }
                // Minutes, hours and days are each truncated from the previous unit. For example,
                // 90,000 s gives 1,500 min, 25 h and 1 day, so the first unit under its limit is
                // days and the text reads one day ago.
                long j3 = j2 / 60;
                long j4 = j3 / 60;
                long j5 = j4 / 24;
                if (j2 < 60) {
                    jalaliDateTimeStr2 = "اکنون";
                } else if (j3 < 60) {
                    jalaliDateTimeStr2 = FormatUtils.formatNumber((int) j3) + " دقیقه پیش";
                } else if (j4 < 24) {
                    jalaliDateTimeStr2 = FormatUtils.formatNumber((int) j4) + " ساعت پیش";
                } else if (j5 < 30) {
                    jalaliDateTimeStr2 = FormatUtils.formatNumber((int) j5) + " روز پیش";
                } else {
                    // Past the 30-day limit the absolute date is formatted with the device locale,
                    // unlike the US-locale parsing above.
                    jalaliDateTimeStr2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new java.util.Date(time));
                }
            } else {
                jalaliDateTimeStr2 = "";
            }
        } else {
            jalaliDateTimeStr2 = "";
        }
        adViewHolder.timeText.setText(jalaliDateTimeStr2);
        String categoryName = ad.getCategoryName();
        // The category badge is hidden when the name is null or empty.
        if (categoryName != null && !categoryName.isEmpty()) {
            adViewHolder.categoryText.setVisibility(View.VISIBLE);
            adViewHolder.categoryText.setText(categoryName);
        } else {
            adViewHolder.categoryText.setVisibility(View.GONE);
        }
        String status2 = ad.getStatus();
        // Approved, null and empty statuses show neither the badge nor the rejection line.
        if (status2 != null && !status2.isEmpty() && !"approved".equals(status2)) {
            adViewHolder.statusBadge.setVisibility(View.VISIBLE);
            android.content.Context context = adViewHolder.itemView.getContext();
            String statusText = null;
            // Grey is the fallback colour for expired, deleted and any unrecognised status.
            int colorRes = ColorRes.gray_500;
            switch (status2) {
                case "expired":
                    statusText = "منقضی";
                    break;
                case "pending":
                    statusText = "در انتظار تأیید";
                    colorRes = ColorRes.warning;
                    break;
                case "rejected":
                    statusText = "رد شده";
                    colorRes = ColorRes.error;
                    break;
                case "deleted":
                    statusText = "حذف شده";
                    break;
            }
            // An unrecognised status is shown verbatim rather than left blank.
            if (statusText == null) statusText = status2;
            adViewHolder.statusBadge.setText(statusText);
            // If the colour cannot be resolved, the whole badge is hidden instead of being shown
            // uncoloured.
            try {
                adViewHolder.statusBadge.setBackgroundColor(context.getColor(colorRes));
            } catch (Exception ex) {
                adViewHolder.statusBadge.setVisibility(View.GONE);
            }
            String rejectionReason = ad.getRejectionReason();
            // The reason line needs both the rejected status and a non-empty reason, and is shown
            // after a fixed prefix.
            if ("rejected".equals(status2) && rejectionReason != null && !rejectionReason.isEmpty()) {
                adViewHolder.rejectionText.setVisibility(View.VISIBLE);
                adViewHolder.rejectionText.setText("علت: " + rejectionReason);
            } else {
                adViewHolder.rejectionText.setVisibility(View.GONE);
            }
        } else {
            adViewHolder.statusBadge.setVisibility(View.GONE);
            adViewHolder.rejectionText.setVisibility(View.GONE);
        }
        if (ad.hasImageUrl()) {
            adViewHolder.imageView.setVisibility(View.VISIBLE);
            adViewHolder.noImageView.setVisibility(View.GONE);
            // Requests a 260 by 260 decode cropped to fill, with a colour resource as the
            // placeholder while loading.
            Glide.with(adViewHolder.itemView.getContext()).load(ad.getImageUrl()).override(260, 260).centerCrop().placeholder(ColorRes.image_placeholder).into(adViewHolder.imageView);
        } else {
            adViewHolder.imageView.setVisibility(View.GONE);
            adViewHolder.noImageView.setVisibility(View.VISIBLE);
            // Clearing cancels any load still pending from an earlier bind, so an old image cannot
            // land in this reused view.
            Glide.with(adViewHolder.itemView.getContext()).clear(adViewHolder.imageView);
        }
        // The count views are optional in the layout; rows without them skip this block entirely.
        if (adViewHolder.imageCountView != null) {
            int imageCount = ad.getImageCount();
            // The counter is shown only for two or more images; a single image gets no counter.
            if (imageCount > 1 && adViewHolder.imageCountText != null) {
                adViewHolder.imageCountView.setVisibility(View.VISIBLE);
                adViewHolder.imageCountText.setText(FormatUtils.formatNumber(imageCount));
            } else {
                adViewHolder.imageCountView.setVisibility(View.GONE);
            }
        }
        // The bookmark is offered only when it is enabled, an action listener exists and the ad is
        // not owned by the current user.
        if (bookmarkEnabled && adActionListener != null && !ad.isOwner()) {
            adViewHolder.bookmarkButton.setVisibility(View.VISIBLE);
            // Icon and tint both follow the saved state: the filled icon with the primary colour
            // when saved, otherwise the outline icon with the hint colour.
            adViewHolder.bookmarkButton.setImageResource(ad.isSaved() ? DrawableRes.ic_save_filled : DrawableRes.ic_save);
            adViewHolder.bookmarkButton.setImageTintList(ColorStateHelper.getColorStateList(adViewHolder.itemView.getContext(), ad.isSaved() ? ColorRes.primary : ColorRes.text_hint));
            // This handler is given the holder rather than the ad, while the row click handler
            // below is given the ad itself.
            adViewHolder.bookmarkButton.setOnClickListener(new ActionClickListener2(5, this, adViewHolder));
        } else {
            adViewHolder.bookmarkButton.setVisibility(View.GONE);
        }
        adViewHolder.itemView.setOnClickListener(new ActionClickListener2(6, this, ad));
        if (activity != null) {
            adViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(0, this, ad));
        } else {
            // Without an activity, long press is disabled for the row.
            adViewHolder.itemView.setOnLongClickListener(null);
        }
    }

    /**
     * Ignores the view type, because every row uses the same ad layout. The inflated view is not
     * attached here; the list attaches it later.
     */
    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_ad, viewGroup, false);
        AdViewHolder adViewHolder = new AdViewHolder(inflate);
        adViewHolder.imageView = inflate.findViewById(ViewIds.ivAdImage);
        adViewHolder.noImageView = inflate.findViewById(ViewIds.ivAdNoImage);
        adViewHolder.bookmarkButton = inflate.findViewById(ViewIds.btnAdBookmark);
        adViewHolder.titleText = inflate.findViewById(ViewIds.tvAdTitle);
        adViewHolder.priceText = inflate.findViewById(ViewIds.tvAdPrice);
        adViewHolder.locationText = inflate.findViewById(ViewIds.tvAdLocation);
        adViewHolder.timeText = inflate.findViewById(ViewIds.tvAdTime);
        adViewHolder.categoryText = inflate.findViewById(ViewIds.tvAdCategoryBadge);
        adViewHolder.statusBadge = inflate.findViewById(ViewIds.tvAdStatusBadge);
        adViewHolder.rejectionText = inflate.findViewById(ViewIds.tvAdRejectionReason);
        // May return null when the layout lacks these views, which binding checks.
        adViewHolder.imageCountView = inflate.findViewById(ViewIds.tvAdImageCount);
        adViewHolder.imageCountText = inflate.findViewById(ViewIds.tvAdImageCountText);
        return adViewHolder;
    }

}
