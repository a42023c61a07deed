/*
 * Shows one real-estate listing, whose id comes from an intent extra or from a link's id query
 * parameter, and fetches it through the repository with a ResultHandler callback. onCreate rejects
 * a missing or non-positive id, binds every view and gives each control a
 * RealEstateDetailClickListener with its own code. It then starts the load. onNewIntent reuses the
 * screen for another id after clearing the cached listing, saved flag and note. The public fields
 * listing, saved, note and loading hold the screen's state, and the update methods redraw the save
 * button, image dots and note button from it.
 */
package com.shop.pelmetix.activities;

import app.pelmetix.handlers.ResultHandler;

import app.listeners.CancellableCallActivity;
import app.listeners.ConfirmDeleteListener;
import app.listeners.NoteLongClickListener;
import app.listeners.RealEstateDetailClickListener;
import app.listeners.RealEstateNoteCallback;



import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.R;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;
import app.dialog.DialogParams;

/**
 * Full detail screen for a real-estate listing.
 *
 * Accepts the listing id via:
 *   Intent.putExtra("extra_listing_id", id)
 *   Intent.getData() with an "id" query parameter
 */
public class RealEstateDetailActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_MODE = 0;


    public RealEstateRepository repository;
    /**
     * Null until a listing is set. onNewIntent resets it, and onResume uses null to choose between
     * retrying the load and refreshing the note.
     */
    public RealEstateListing listing;
    public boolean saved;
    /**
     * Kept apart from listing so onResume can retry by id before any listing exists. It is also
     * written to the saved-state bundle.
     */
    public int listingId = 0;
    /**
     * Set by loadListing to block a second fetch. Within this class it is cleared only on the
     * offline path.
     */
    public boolean loading = false;

    /**
     * Null or empty means no note; updateNoteButton styles the note button from it.
     */
    public String note = null;

    // Views
    public MaterialToolbar toolbar;
    public ViewPager2      viewPager;
    public LinearLayout    dotsLayout;
    public View            contentView;
    public View            loadingView;
    public View            errorView;
    public View            bottomBar;
    public TextView        errorText;
    public MaterialButton  retryButton;

    // Hero info
    public TextView tvTitle;
    public TextView tvTransactionType;
    public TextView tvPropertyType;
    public TextView tvPrice;
    public TextView tvSpecs;
    public TextView tvDescription;

    // Location
    public TextView tvLocation;
    public TextView tvAddress;
    public TextView tvViewsBottom;

    // Agent
    public View     cardAgent;
    public TextView tvAgentName;
    public TextView tvAgentPhone;

    // Bottom bar buttons
    public MaterialButton btnCall;
    public MaterialButton btnChat;
    public MaterialButton btnShare;
    public MaterialButton btnSave;
    public MaterialButton btnNote;

    // ── Determine listing ID from intent ─────────────────────────────────
    public static int parseListingId(Intent intent) {
        // The order is a positive extra_listing_id first, then the data URI's id query parameter,
        // else 0. Example: no extra and a URI ending in ?id=42 gives 42; ?id=abc gives 0 through
        // the caught NumberFormatException. A parsed zero or negative id is returned as is, and
        // the callers' positive check rejects it.
        if (intent == null) return 0;
        int id = intent.getIntExtra("extra_listing_id", 0);
        if (id > 0) return id;

        Uri uri = intent.getData();
        if (uri != null) {
            String idStr = uri.getQueryParameter("id");
            if (idStr != null) {
                try { return Integer.parseInt(idStr); } catch (NumberFormatException ignored) {}
            }
        }
        return 0;
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_detail);

        int id = parseListingId(getIntent());
        // Returns right after finish, so the repository and views are never set up for an unusable
        // id.
        if (id <= 0) {
            Toast.makeText(this, "آگهی یافت نشد", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = RealEstateRepository.getInstance(getApplicationContext());

        toolbar     = findViewById(R.id.toolbar);
        viewPager   = findViewById(R.id.vpImages);
        dotsLayout  = findViewById(R.id.layoutDots);
        contentView = findViewById(R.id.layoutContent);
        loadingView = findViewById(R.id.layoutLoading);
        errorView   = findViewById(R.id.layoutError);
        bottomBar   = findViewById(R.id.layoutBottomBar);
        errorText   = findViewById(R.id.tvError);
        retryButton = findViewById(R.id.btnRetry);

        tvTitle           = findViewById(R.id.tvTitle);
        tvTransactionType = findViewById(R.id.tvTransactionType);
        tvPropertyType    = findViewById(R.id.tvPropertyType);
        tvPrice           = findViewById(R.id.tvPrice);
        tvSpecs           = findViewById(R.id.tvSpecs);
        tvDescription     = findViewById(R.id.tvDescription);

        tvLocation   = findViewById(R.id.tvLocation);
        tvAddress    = findViewById(R.id.tvAddress);
        tvViewsBottom = findViewById(R.id.tvViewsBottom);

        cardAgent    = findViewById(R.id.cardAgent);
        tvAgentName  = findViewById(R.id.tvAgentName);
        tvAgentPhone = findViewById(R.id.tvAgentPhone);

        btnCall  = findViewById(R.id.btnCall);
        btnChat  = findViewById(R.id.btnChat);
        btnShare = findViewById(R.id.btnShare);
        btnSave  = findViewById(R.id.btnSave);
        btnNote  = findViewById(R.id.btnNote);

        // Each control gets the same listener class with a different code (0 to 6). The note
        // button also gets a separate long-click listener.
        toolbar.setNavigationOnClickListener(new RealEstateDetailClickListener(this, 0));
        btnCall.setOnClickListener(new RealEstateDetailClickListener(this, 1));
        btnChat.setOnClickListener(new RealEstateDetailClickListener(this, 2));
        btnShare.setOnClickListener(new RealEstateDetailClickListener(this, 3));
        btnSave.setOnClickListener(new RealEstateDetailClickListener(this, 4));
        btnNote.setOnClickListener(new RealEstateDetailClickListener(this, 5));
        btnNote.setOnLongClickListener(new NoteLongClickListener(this));
        retryButton.setOnClickListener(new RealEstateDetailClickListener(this, 6));

        // listingId is stored before the load, so onResume and onSaveInstanceState see it while
        // the request is still pending.
        listingId = id;
        loadListing(id);

        // Track view event for analytics
        FcmHelper.logEvent(this, "real_estate_view", "real_estate", id);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        int id = parseListingId(intent);
        // Only a positive id replaces the shown listing; an invalid one leaves the current screen
        // as it is.
        if (id > 0) {
            listingId = id;
            // The previous listing's listing, saved and note values are cleared before the new
            // load starts.
            listing = null;
            saved = false;
            note = null;
            loadListing(id);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Right after onCreate the listing is still null, so this calls loadListing again, and the
        // loading flag set there makes that call return at once. Returning here skips the note
        // refresh until a listing exists.
        if (listing == null && listingId > 0) {
            loadListing(listingId);
            return;
        }
        // Refresh the logged-in user's note for this listing.
        if (listing != null
                && SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            // For a logged-in user with a loaded listing, the note is fetched again each time the
            // screen resumes.
            int id = listing.getId();
            repository.enqueueCall(((ApiService) repository.primary).getNote(id), new RealEstateNoteCallback(this, 0));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key the intent extra uses.
        outState.putInt("extra_listing_id", listingId);
    }

    // ── Load listing detail ───────────────────────────────────────────────
    public final void loadListing(int id) {
        // Only one fetch runs at a time. A call while loading is true is ignored, even for a
        // different id.
        if (loading) return;
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        // Offline: the flag is cleared so the retry button can start a new load, and the error
        // panel replaces the loading view.
        if (!GeneralUtils.isNetworkAvailable(this)) {
            loading = false;
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            errorText.setText("اتصال اینترنت برقرار نیست. لطفاً اینترنت خود را بررسی کنید و دوباره تلاش کنید.");
            return;
        }

        repository.enqueueCall(
                ((ApiService) repository.primary).getListing(id),
                new ResultHandler(this, id, 5));
    }

    // ── Populate UI ───────────────────────────────────────────────────────
    public final void updateSaveButton() {
        if (saved) {
            btnSave.setIconResource(R.drawable.ic_bookmark_filled_24);
            btnSave.setText("ذخیره شده");
        } else {
            btnSave.setIconResource(R.drawable.ic_bookmark_24);
            btnSave.setText("ذخیره");
        }
    }

    public final void updateDots(int position, int count) {
        // Rebuilt from scratch on every call; with 0 or 1 images no indicator is shown.
        dotsLayout.removeAllViews();
        if (count <= 1) return;
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            // Sizes are raw pixels: the current dot is 20 wide and the others 10, all 10 high with
            // a 6 px end margin. Example: count 3 and position 1 give widths 10, 20, 10.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    i == position ? 20 : 10, 10);
            p.setMarginEnd(6);
            dot.setLayoutParams(p);
            dot.setBackgroundResource(
                    i == position
                            ? R.drawable.bg_slider_dot_active
                            : R.drawable.bg_slider_dot_inactive);
            dotsLayout.addView(dot);
        }
    }

    /**
     * Static, and takes the activity as an argument. A non-empty note gets the primary tint and
     * stroke; a null or empty one gets the secondary tint and divider stroke.
     */
    public static void updateNoteButton(RealEstateDetailActivity activity) {
        if (activity.note != null && !activity.note.isEmpty()) {
            activity.btnNote.setIconTintResource(R.color.primary);
            activity.btnNote.setStrokeColorResource(R.color.primary);
        } else {
            activity.btnNote.setIconTintResource(R.color.text_secondary);
            activity.btnNote.setStrokeColorResource(R.color.divider);
        }
    }

    public final void confirmDeleteNote(int listingId) {
        // The one-argument ResultHandler is used as a dialog builder whose target holds the
        // DialogParams filled in below.
        ResultHandler builder = new ResultHandler(this);
        DialogParams params = (DialogParams) builder.target;
        params.title = "حذف یادداشت";
        params.message = "آیا از حذف این یادداشت مطمئن هستید؟";
        // The delete listener gets the listingId parameter, not the field, and the cancel button
        // has no listener.
        builder.setPositiveButtonText("حذف", new ConfirmDeleteListener(this, listingId, 1));
        builder.setNegativeButtonText("انصراف", null);
        builder.show();
    }

    @Override
    public final void finish() {
        // Runs FcmHelper.overrideSlideInLeft after the base finish on every exit, including the
        // early finish in onCreate.
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

}
