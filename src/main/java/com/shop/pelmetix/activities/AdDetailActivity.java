/*
 * Displays one advertisement whose id arrives as an int intent extra. onCreate rejects a missing
 * or non-positive id, looks up the views, sets up a horizontal image slider and attaches
 * listeners, each built from this activity and an int code. It then shows the loading layout,
 * enqueues a getAd request through the repository and logs a view event. bindAd fills every view
 * from an Ad and chooses owner or visitor controls, and updateDots redraws the page indicator from
 * the adapter's list and the layout manager's position. onResume requests the ad again only while
 * the ad field is non-null.
 */
package com.shop.pelmetix.activities;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.AdDetailCallback;
import app.listeners.AdDetailClickListener;
import app.listeners.PaginationScrollListener;
import app.listeners.BackPressCallback;

import app.adapter.AdImageSliderAdapter;

import app.api.ApiService;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;


/**
 * Full-screen detail view for a single advertisement.
 * <p>
 * Layout handled by {@code activity_ad_detail.xml}; this class wires UI,
 * interactions, and data loading only. All presentation logic delegated to
 * {@link #bindAd(Ad)}.
 */
public class AdDetailActivity extends CancellableCallActivity {

    /**
     * Extra key: the ad ID to display (int, required).
     */
    public static final String EXTRA_AD_ID = "extra_ad_id";

    // ── Views ─────────────────────────────────────────────────────────────────
    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public AdImageSliderAdapter imageAdapter;
    public LinearLayout dotsLayout;
    public ImageView noImageView;
    public TextView categoryBadgeView;
    public TextView viewsView;
    public TextView titleView;
    public TextView priceView;
    public TextView locationView;
    public TextView descriptionView;
    public TextView sellerNameView;
    public TextView createdAtView;
    public TextView statusBannerView;
    public View statusBannerLayout;
    public View loadingLayout;
    public MaterialButton reportButton;
    public MaterialButton contactButton;
    public MaterialButton editButton;
    public MaterialButton deleteButton;
    /**
     * saveButton, shareButton and repostButton are null-checked at every use, as is dotsLayout, so
     * the layout may leave these views out; the other views are used without checks.
     */
    public ImageButton saveButton;
    public ImageButton shareButton;
    public MaterialButton repostButton;
    public ProgressBar contactProgressBar;

    // ── State ─────────────────────────────────────────────────────────────────
    public AdsRepository adRepository;
    /**
     * A non-null value is what makes onResume fetch the ad again; bindAd reads its own parameter
     * rather than this field.
     */
    public Ad ad;
    /**
     * -1 means no id yet; onCreate overwrites it from the intent before any request uses it.
     */
    public int adId = -1;

    /**
     * Used in updateDots as the starting index, the lower bound for a valid position and the
     * default selected dot.
     */
    public static final int INITIAL_ZERO = 0;

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(LayoutRes.activity_ad_detail);

        // -1 is the default when the extra is absent; 0 and negative ids are rejected the same
        // way.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, -1);
        if (adId <= 0) {
            Toast.makeText(this, "آگهی نامعتبر است", Toast.LENGTH_SHORT).show();
            // finish() alone does not stop this method; the return ensures no views are looked up
            // and no request is sent for a bad id.
            finish();
            return;
        }

        // The repository is obtained with the application context, not the activity.
        adRepository = AdsRepository.getInstance(getApplicationContext());

        // ── Find Views ────────────────────────────────────────────────────────
        toolbar = (MaterialToolbar) findViewById(ViewIds.toolbar);
        recyclerView = (RecyclerView) findViewById(ViewIds.rvAdImages);
        noImageView = (ImageView) findViewById(ViewIds.ivAdNoImage);
        dotsLayout = (LinearLayout) findViewById(ViewIds.layoutDots);
        categoryBadgeView = (TextView) findViewById(ViewIds.tvCategoryBadge);
        viewsView = (TextView) findViewById(ViewIds.tvViews);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        priceView = (TextView) findViewById(ViewIds.tvPrice);
        locationView = (TextView) findViewById(ViewIds.tvLocation);
        descriptionView = (TextView) findViewById(ViewIds.tvDescription);
        sellerNameView = (TextView) findViewById(ViewIds.tvSellerName);
        createdAtView = (TextView) findViewById(ViewIds.tvCreatedAt);
        statusBannerView = (TextView) findViewById(ViewIds.tvStatusBanner);
        statusBannerLayout = findViewById(ViewIds.layoutStatusBanner);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        reportButton = (MaterialButton) findViewById(ViewIds.btnReport);
        contactButton = (MaterialButton) findViewById(ViewIds.btnContact);
        editButton = (MaterialButton) findViewById(ViewIds.btnEdit);
        deleteButton = (MaterialButton) findViewById(ViewIds.btnDelete);
        saveButton = (ImageButton) findViewById(ViewIds.btnSave);
        shareButton = (ImageButton) findViewById(ViewIds.btnShare);
        repostButton = (MaterialButton) findViewById(ViewIds.btnRepost);
        contactProgressBar = (ProgressBar) findViewById(ViewIds.pbContact);

        // ── Image Slider ─────────────────────────────────────────────────────
        // Orientation 0 = horizontal
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        // The layout manager is attached before the adapter, so the slider can lay out items as
        // soon as the adapter is set.
        recyclerView.setLayoutManager(layoutManager);
        t0.N_2 snapHelper = new t0.N_2();
        snapHelper.a(recyclerView);

        imageAdapter = new AdImageSliderAdapter(this, new AdDetailCallback(this, 0));
        recyclerView.setAdapter(imageAdapter);

        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 0));

        // All buttons share one click listener class and differ only by the int code: the toolbar
        // navigation uses 1, buttons use 2 to 7, and repost uses 0.
        toolbar.setNavigationOnClickListener(new AdDetailClickListener(this, 1));
        n().a(this, new BackPressCallback(this, 0));

        // ── Buttons ──────────────────────────────────────────────────────────
        reportButton.setOnClickListener(new AdDetailClickListener(this, 2));
        contactButton.setOnClickListener(new AdDetailClickListener(this, 3));
        editButton.setOnClickListener(new AdDetailClickListener(this, 4));
        deleteButton.setOnClickListener(new AdDetailClickListener(this, 5));
        if (saveButton != null) saveButton.setOnClickListener(new AdDetailClickListener(this, 6));
        if (shareButton != null) shareButton.setOnClickListener(new AdDetailClickListener(this, 7));
        if (repostButton != null) repostButton.setOnClickListener(new AdDetailClickListener(this, 0));

        // The loading layout is made visible before the request is enqueued, so it covers the
        // screen while getAd is pending.
        loadingLayout.setVisibility(View.VISIBLE);
        // The initial load passes callback code 6, while the reload in onResume passes 5, so the
        // two results can be handled differently.
        adRepository.enqueueCall(
                ((ApiService) adRepository.primary).getAd(adId),
                new AdDetailCallback(this, 6));

        // Log ad view
        FcmHelper.logEvent(this, "ad_view", "ad", adId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the ad once it has been loaded before
        if (ad != null) {
            // The same adId is requested again, so an ad edited elsewhere is shown with fresh data
            // on return.
            adRepository.enqueueCall(
                    ((ApiService) adRepository.primary).getAd(adId),
                    new AdDetailCallback(this, 5));
        }
    }

    // =========================================================================
    // UI binding — presentation logic lives here
    // =========================================================================

    public final void bindAd(Ad ad) {
        // A null title gives the toolbar a fallback text but leaves the title view empty.
        toolbar.setTitle(ad.getTitle() != null ? ad.getTitle() : "جزئیات آگهی");
        titleView.setText(ad.getTitle() != null ? ad.getTitle() : "");

        // Price
        if (ad.isPriceNegotiable()) {
            // isPriceNegotiable is checked before the price, so a negotiable ad never shows a
            // number; any other ad with a price of zero or less shows a dash.
            priceView.setText("توافقی");
        } else if (ad.getPrice() > 0) {
            // Only a strictly positive price is formatted; for example, a price of 0 on a
            // non-negotiable ad falls through to the dash.
            priceView.setText(FormatUtils.formatPrice(ad.getPrice()));
        } else {
            priceView.setText("—");
        }

        // Category badge
        String catName = ad.getCategoryName();
        // TextUtils.isEmpty is true for both null and "", so either value hides the badge.
        if (!TextUtils.isEmpty(catName)) {
            categoryBadgeView.setVisibility(View.VISIBLE);
            categoryBadgeView.setText(catName);
        } else {
            categoryBadgeView.setVisibility(View.GONE);
        }

        // Views count
        viewsView.setText(FormatUtils.formatNumber(ad.getViews()));

        // Location
        String city = ad.getCity();
        String district = ad.getLocationText();
        String loc;
        // With city "A" and district "B" the text is "A - B"; with only one of them it is that
        // value alone; with neither it is a dash.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) loc = city + " - " + district;
        else if (!TextUtils.isEmpty(city)) loc = city;
        else if (!TextUtils.isEmpty(district)) loc = district;
        else loc = "—";
        locationView.setText(loc);

        // Description
        String desc = ad.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            descriptionView.setText(desc);
            // Real text uses the primary color, and the dash placeholder uses the secondary color
            // so it reads as absent.
            descriptionView.setTextColor(getColor(ColorRes.text_primary));
        } else {
            descriptionView.setText("—");
            descriptionView.setTextColor(getColor(ColorRes.text_secondary));
        }

        // Seller
        String sName = ad.getSellerName();
        // A null seller name is shown as empty text.
        sellerNameView.setText(sName != null ? sName : "");

        // Created date
        String rawDate = ad.getCreatedAt();
        String formattedDate = "";
        if (!TextUtils.isEmpty(rawDate)) {
            try {
                // Input must begin with the pattern year-month-day hour:minute:second; it is
                // reduced to year/month/day. Locale.US keeps parsing and the output digits
                // independent of the device locale.
                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
                java.util.Date parsedDate = sdfInput.parse(rawDate);
                if (parsedDate != null) {
                    SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
                    formattedDate = sdfOutput.format(parsedDate);
                } else {
                    formattedDate = rawDate;
                }
            } catch (java.text.ParseException e) {
                // Any text that does not match the input pattern is shown unchanged, so the date
                // view is never left blank for non-empty input.
                formattedDate = rawDate;
            }
        }
        createdAtView.setText(formattedDate);

        // Images
        ArrayList<Ad.AdImage> allImageList = ad.getImageList();
        // With no images, the slider and dots are hidden and the placeholder image is shown
        // instead.
        if (allImageList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noImageView.setVisibility(View.VISIBLE);
            if (dotsLayout != null) dotsLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noImageView.setVisibility(View.GONE);
            // The list is cleared before adding, so each bind replaces the images instead of
            // appending; otherwise a reload from onResume would duplicate them.
            imageAdapter.ads.clear();
            if (allImageList.isEmpty()) {
                imageAdapter.ads.add(null);
            } else {
                imageAdapter.ads.addAll(allImageList);
            }
            // Refresh the slider
            imageAdapter.d();
            // updateDots counts adapter.ads, so it must run after the list has been refilled.
            updateDots();
        }

        // Status banner (owner only)
        if (ad.isOwner()) {
            // The checks run in order pending, rejected, expired, so an ad flagged with more than
            // one status shows only the first matching banner.
            if (ad.isPending()) {
                statusBannerLayout.setVisibility(View.VISIBLE);
                statusBannerView.setText("آگهی شما در انتظار تأیید مدیر است");
                statusBannerView.setBackgroundColor(getColor(ColorRes.warning));
            } else if (ad.isRejected()) {
                statusBannerLayout.setVisibility(View.VISIBLE);
                String rejectionReason = ad.getRejectionReason();
                // A non-empty rejection reason is appended to the message; otherwise a generic
                // rejection text is shown.
                statusBannerView.setText(TextUtils.isEmpty(rejectionReason) ? "آگهی شما توسط مدیر رد شد" : "آگهی رد شد: " + rejectionReason);
                statusBannerView.setBackgroundColor(getColor(ColorRes.error));
            } else if (ad.isExpired()) {
                statusBannerLayout.setVisibility(View.VISIBLE);
                statusBannerView.setText("آگهی شما منقضی شده است");
                statusBannerView.setBackgroundColor(getColor(ColorRes.gray_500));
            } else {
                statusBannerLayout.setVisibility(View.GONE);
            }
        } else {
            statusBannerLayout.setVisibility(View.GONE);
        }

        // Share button — always visible
        if (shareButton != null) shareButton.setVisibility(View.VISIBLE);

        // Action bar
        if (ad.isOwner()) {
            // Owners get edit and delete, lose report, contact and save, and see repost only when
            // the ad is expired.
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.GONE);
            contactButton.setVisibility(View.GONE);
            if (repostButton != null)
                repostButton.setVisibility(ad.isExpired() ? View.VISIBLE : View.GONE);
            if (saveButton != null) saveButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            if (repostButton != null) repostButton.setVisibility(View.GONE);

            // Hide report and save for guests
            SessionManager session = SessionManager.getInstance(getApplicationContext());
            boolean loggedIn = session.isLoggedIn();
            reportButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
            // Contact stays visible to every non-owner, including guests.
            contactButton.setVisibility(View.VISIBLE);

            if (saveButton != null) {
                saveButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

                boolean saved = ad.isSaved();
                if (saveButton != null)
                    saveButton.setImageResource(saved ? DrawableRes.ic_save_filled : DrawableRes.ic_save);
            }
        }
    }

    public final void updateDots() {
        if (dotsLayout == null) return;

        // Count real images (non-null entries)
        int count = 0;
        // Null entries in the adapter list are skipped, so only real images get a dot.
        for (Object item : imageAdapter.ads) {
            if (item != null) count++;
        }
        // Zero or one image needs no indicator, so the layout is hidden and the old dots stay in
        // it.
        if (count <= 1) {
            dotsLayout.setVisibility(View.GONE);
            return;
        }

        // Find current position
        int current = INITIAL_ZERO;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            // Mid-swipe no item may be fully visible; the method then returns -1,
            // findViewByPosition finds no view, and the first dot stays selected.
            View centerView = llm.findViewByPosition(llm.findFirstCompletelyVisibleItemPosition());
            if (centerView != null) {
                int pos = llm.getPosition(centerView);
                if (pos >= INITIAL_ZERO) current = pos;
            }
            // Clamps the position to the number of real images, since the adapter list may hold
            // more entries than were counted.
            if (current >= count) current = count - 1;
        }

        dotsLayout.setVisibility(View.VISIBLE);
        // All old dots are removed first, so each call rebuilds the row from scratch instead of
        // adding to it.
        dotsLayout.removeAllViews();
        // Sizes are converted from dp to pixels and truncated; at density 1.5, for example, 7 dp
        // gives 10 px and 4 dp gives 6 px.
        float density = getResources().getDisplayMetrics().density;
        int dotSize = (int) (7 * density);
        int margin = (int) (4 * density);
        for (int i = INITIAL_ZERO; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Only dots after the first get a start margin, so the spacing falls between dots and
            // not before the row.
            if (i > INITIAL_ZERO) p.setMarginStart(margin);
            dot.setLayoutParams(p);
            // Exactly one dot, at the current position, gets the active background.
            dot.setBackgroundResource(i == current ? DrawableRes.bg_dot_active : DrawableRes.bg_dot_inactive);
            dotsLayout.addView(dot);
        }
    }
}
