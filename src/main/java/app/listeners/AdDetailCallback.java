/*
 * Serves the ad detail screen in two roles: as a gallery callback it turns a list of ad images
 * into a fullscreen, swipeable viewer, and as an API result callback it routes each
 * OperationResult to a handler chosen by the mode fixed at construction. Each result handler first
 * drops the result if the activity is finishing or destroyed. It then reads and writes the
 * activity's public fields and views directly, such as ad, loadingLayout, contactButton and
 * saveButton. The republish handler enqueues a fresh getAd request with a new instance of this
 * class, so one request's result can start another.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultCallback;
import app.api.ApiService;
import app.callbacks.LogCallback;
import app.plate.DismissClickListener;
import app.res.DrawableRes;
import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.SellerContact;
import com.shop.pelmetix.models.ToggleSaveAdResult;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.ImagePagerAdapter;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.PageIndicatorListener;

import java.util.ArrayList;

/**
 * Callback for AdDetailActivity: opens the image gallery and handles API results,
 * the mode selecting which result is handled.
 */
public final class AdDetailCallback implements ResultCallback, com.shop.pelmetix.utils.ResultCallback {

    /**
     * Chooses which onResult(OperationResult) handler runs; any value outside 0–5 takes the
     * default branch, which loads the ad as mode 0 does.
     */
    public final int mode;
    /**
     * Every handler reads and updates the fields and views of this screen directly.
     */
    public final AdDetailActivity activity;

    public AdDetailCallback(AdDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Opens a fullscreen gallery of the ad's images at the given position.
    @Override
    public void onResult(int startPosition, ArrayList images) {
        AdDetailActivity act = activity;

        ArrayList<String> urls = new ArrayList<>();
        // The raw list is cast element by element to Ad.AdImage; null entries and images without a
        // URL are skipped.
        for (Ad.AdImage image : (ArrayList<Ad.AdImage>) images) {
            if (image != null && image.hasImageUrl()) urls.add(image.getImageUrl());
        }
        // With no usable images no dialog is built at all.
        if (urls.isEmpty()) return;

        // A second pass drops null or empty URLs, so the pager, the indicator and the page count
        // all work from the same list.
        ArrayList<String> validUrls = new ArrayList<>();
        for (String url : urls) {
            if (url != null && !url.isEmpty()) validUrls.add(url);
        }
        if (validUrls.isEmpty()) return;

        // Clamps the start index into range: with 3 URLs a start of -2 becomes 0 and a start of 7
        // becomes 2.
        int clampedStart = startPosition < 0 ? 0 : startPosition;
        if (clampedStart >= validUrls.size()) clampedStart = validUrls.size() - 1;
        final int initialPosition = clampedStart;

        // The dialog needs a live Activity as its window host; otherwise the call is logged and
        // ignored.
        final Activity hostActivity = GeneralUtils.findActivity(act);
        if (!GeneralUtils.isActivityAlive(hostActivity)) {
            android.util.Log.w("FullscreenImageViewer", "showGallery() called with non-Activity or destroyed context — ignoring.");
            return;
        }

        final int totalCount = validUrls.size();

        // Cancelable, so the system back action also closes the viewer, not only the close button.
        final Dialog dialog = new Dialog(hostActivity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.setCancelable(true);

        // Root container
        final FrameLayout container = new FrameLayout(hostActivity);
        container.setBackgroundColor(Color.BLACK);

        // RecyclerView as horizontal pager
        final RecyclerView pager = new RecyclerView(hostActivity);
        final LinearLayoutManager pagerLayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(pagerLayoutManager);
        new t0.N_2().a(pager);
        // -1 is MATCH_PARENT, so the pager fills the black container.
        pager.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        pager.setAdapter(new ImagePagerAdapter(hostActivity, validUrls, dialog));
        // Jumps to the clamped start without animation, so the first visible page matches the
        // indicator text set further down.
        pager.scrollToPosition(initialPosition);
        container.addView(pager);

        // Page indicator
        final TextView indicator = new TextView(hostActivity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(14f);
        indicator.setShadowLayer(4f, 0f, 1f, 0xAA000000);
        // -2 is WRAP_CONTENT; the indicator is centred at the top, over the pager, because
        // FrameLayout draws children in the order they are added.
        final FrameLayout.LayoutParams indicatorParams =
                new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Margins and padding in this dialog are raw pixels, so their visible size changes with
        // screen density.
        indicatorParams.setMargins(0, 36, 0, 0);
        indicator.setLayoutParams(indicatorParams);
        container.addView(indicator);

        // Close button
        final ImageView closeBtn = new ImageView(hostActivity);
        closeBtn.setImageResource(DrawableRes.ic_close);
        closeBtn.setColorFilter(Color.WHITE);
        closeBtn.setPadding(24, 24, 24, 24);
        closeBtn.setBackgroundColor(0x44FFFFFF);

        int closeSize = -2;
        final FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END);
        closeParams.setMargins(24, 24, 24, 24);
        closeBtn.setLayoutParams(closeParams);
        // Added last, so it is drawn above the pager and receives taps on top of it.
        container.addView(closeBtn);

        final int pageCount = totalCount;

        final TextView capturedIndicator = indicator;

        // Keeps the indicator in step while swiping, reading positions from the same layout
        // manager the pager uses.
        pager.addOnScrollListener(new PageIndicatorListener(pagerLayoutManager, pageCount, capturedIndicator));

        // The first text is 1-based: starting at index 2 of 3 images shows "3 / 3".
        capturedIndicator.setText(FormatUtils.formatNumber(initialPosition + 1) + " / " + FormatUtils.formatNumber(totalCount));

        closeBtn.setOnClickListener(new DismissClickListener(dialog, 2));
        dialog.setContentView(container);
        // Liveness is checked again just before showing; a BadTokenException from a window whose
        // activity has gone is caught and logged instead of crashing.
        final Activity ownerActivity = GeneralUtils.findActivity(hostActivity);
        if (GeneralUtils.isActivityAlive(ownerActivity)) {
            try {
                dialog.show();
            } catch (android.view.WindowManager.BadTokenException e) {
                android.util.Log.e("FullscreenImageViewer", "BadTokenException in openGalleryDialog — activity may be destroyed", e);
            }
        }
    }

    @Override
    public void onResult(OperationResult result) {
        AdDetailActivity act = activity;
        // Each handler gets the activity captured at construction; mode 6, which the republish
        // handler passes, has no case and lands on default.
        switch (mode) {
            case 0:
                onResult_mode0(act, result);
                break;
            case 1:
                onResult_mode1(act, result);
                break;
            case 2:
                onResult_mode2(act, result);
                break;
            case 3:
                onResult_mode3(act, result);
                break;
            case 4:
                onResult_mode4(act, result);
                break;
            case 5:
                onResult_mode5(act, result);
                break;
            default:
                onResult_mode0(act, result);
                break;
        }
    }

    private void onResult_mode5(AdDetailActivity act, OperationResult result) {
        // Silent reload of the ad
        if (act.isFinishing() || act.isDestroyed()) return;
        // Failures and empty data leave the screen unchanged, with no toast, unlike the initial
        // load in mode 0.
        if (!result.isSuccess()) return; // silent fail
        Object data = result.data;
        if (data == null) return;
        // Replaces the ad held by the activity before rebinding, so later handlers, such as the
        // save toggle, work on the reloaded object.
        act.ad = (Ad) data;
        act.bindAd(act.ad);
    }

    private void onResult_mode4(AdDetailActivity act, OperationResult result) {
        // Ad deleted
        if (act.isFinishing() || act.isDestroyed()) return;

        // The loading overlay is hidden in both outcomes; only a success closes the screen.
        act.loadingLayout.setVisibility(View.GONE);
        if (result.isSuccess()) {
            Toast.makeText(act, "آگهی حذف شد", Toast.LENGTH_SHORT).show();
            act.finish();
        } else {
            String msg = result.message;
            // A server message takes precedence over the fixed fallback text.
            Toast.makeText(act, msg != null ? msg : "خطا در حذف آگهی", Toast.LENGTH_LONG).show();
        }
    }

    private void onResult_mode0(AdDetailActivity act, OperationResult result) {
        // Ad loaded; closes the screen on failure
        if (act.isFinishing() || act.isDestroyed()) return;

        act.loadingLayout.setVisibility(View.GONE);
        if (result.isSuccess()) {
            // A success with null data falls through to the error toast and closes the screen,
            // just like a failure.
            Object data = result.data;
            if (data != null) {
                act.ad = (Ad) data;
                act.bindAd(act.ad);

                // Silent request, only for ads the user does not own
                if (!act.ad.isOwner()) {
                    BaseRepository silentRepo = act.adRepository;
                    int adId = act.ad.getId();
                    AdIdRequest adIdBody = new AdIdRequest(adId);
                    retrofit2.Call silentCall = ((ApiService) silentRepo.primary).incrementAdView(adIdBody);
                    silentCall.enqueue(new LogCallback(24));
                }
                return;
            }
        }
        String msg = result.message;
        Toast.makeText(act, msg != null ? msg : "خطا در بارگذاری آگهی", Toast.LENGTH_LONG).show();
        // A failed load finishes the activity, since there is no ad to show.
        act.finish();
    }

    private void onResult_mode3(AdDetailActivity act, OperationResult result) {
        // Ad republished; reloads it afterwards
        if (act.isFinishing() || act.isDestroyed()) return;

        act.loadingLayout.setVisibility(View.GONE);
        if (result.isSuccess()) {
            Toast.makeText(act, "آگهی بازنشر شد و در انتظار تأیید مدیر است", Toast.LENGTH_LONG).show();
            // After a success the overlay is shown again for the reload; the new callback's mode 6
            // reaches the default branch, the mode 0 handler, which hides it and then binds the
            // new ad or closes the screen.
            act.loadingLayout.setVisibility(View.VISIBLE);
            BaseRepository dataRepo = act.adRepository;
            // The reload uses the activity's adId field, not the id of the ad currently bound.
            int adId = act.adId;
            AdDetailCallback cb = new AdDetailCallback(act, 6);
            retrofit2.Call adCall = ((ApiService) dataRepo.primary).getAd(adId);
            dataRepo.enqueueCall(adCall, cb);
        } else {
            String msg = result.message;
            Toast.makeText(act, msg != null ? msg : "خطا در بازنشر آگهی", Toast.LENGTH_LONG).show();
        }
    }

    private void onResult_mode1(AdDetailActivity act, OperationResult result) {
        // Seller contact received
        if (act.isFinishing() || act.isDestroyed()) return;

        // The progress bar may be null and is guarded; the contact button is re-enabled whatever
        // the outcome, so the user can retry.
        if (act.contactProgressBar != null) {
            act.contactProgressBar.setVisibility(View.GONE);
        }
        act.contactButton.setEnabled(true);

        if (result.isSuccess()) {
            Object data = result.data;
            if (data != null) {
                SellerContact contact = (SellerContact) data;
                String phone = contact.getPhone();
                // A missing seller name falls back to a generic label used in the heading text.
                String sellerName = contact.getSellerName() != null ? contact.getSellerName() : "فروشنده";

                // Custom dialog view showing the seller's phone number
                LinearLayout dialogLayout = new LinearLayout(act);
                dialogLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLayout.setPadding(64, 48, 64, 16);

                TextView nameLabel = new TextView(act);
                nameLabel.setText("شماره تماس " + sellerName + ":");
                nameLabel.setTextSize(14f);
                dialogLayout.addView(nameLabel);

                TextView phoneTv = new TextView(act);
                phoneTv.setText(FormatUtils.formatPhone(phone));
                phoneTv.setTextSize(22f);
                phoneTv.setPadding(0, 24, 0, 24);
                phoneTv.setTextIsSelectable(true);
                dialogLayout.addView(phoneTv);

                G2.e builder = new G2.e(act);
                g.b_2 params = (g.b_2) builder.r;
                params.r = dialogLayout;
                // Both buttons get an AdPhoneClickListener for the same raw phone value, told
                // apart only by its mode argument, 0 or 1.
                builder.j("تماس", new AdPhoneClickListener(act, phone, 0));
                builder.h("کپی شماره", new AdPhoneClickListener(act, phone, 1));
                params.k = "بستن";
                builder.l();
                // Returning here skips the error toast, which a success without data still
                // reaches.
                return;
            }
        }
        String msg = result.message;
        Toast.makeText(act, msg != null ? msg : "خطا در دریافت شماره تماس", Toast.LENGTH_LONG).show();
    }

    private void onResult_mode2(AdDetailActivity act, OperationResult result) {
        // Save state of the ad toggled
        if (act.isFinishing() || act.isDestroyed()) return;

        // The save button is re-enabled before the outcome is checked, so another toggle is
        // possible after either result.
        act.saveButton.setEnabled(true);
        if (result.isSuccess()) {
            Object data = result.data;
            if (data != null) {
                // The server's answer, not a local flip, sets the saved state, so the model and
                // the icon match what the server reports.
                boolean isSaved = ((ToggleSaveAdResult) data).isSaved();
                act.ad.setSaved(isSaved);
                Toast.makeText(act,
                        isSaved ? "آگهی ذخیره شد" : "آگهی از ذخیره\u200cها حذف شد",
                        Toast.LENGTH_SHORT).show();
                if (act.saveButton != null) {
                    act.saveButton.setImageResource(isSaved ? DrawableRes.ic_save_filled : DrawableRes.ic_save);
                }
                return;
            }
        }
        // Reached on failure or on a success with null data; the ad's saved state and its icon are
        // left as they were.
        String msg = result.message;
        Toast.makeText(act, msg != null ? msg : "خطا در ذخیره\u200cی آگهی", Toast.LENGTH_LONG).show();
    }
}
