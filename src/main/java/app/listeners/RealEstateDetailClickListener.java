/*
 * Handles button clicks on RealEstateDetailActivity, with mode choosing the action. The actions
 * are closing the screen, calling, a chat notice, sharing, saving, editing a personal note and
 * reloading the listing. The call, share, save and note actions do nothing while the activity's
 * listing is still null. The call, save and note actions also require a logged-in session and show
 * a toast otherwise. Requests go through the activity's repository, with callbacks that receive
 * the activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;

import app.adapter.RealEstateListingAdapter;
import app.api.ApiService;
import app.callbacks.ApiCallback;
import app.res.StringResources;

public final class RealEstateDetailClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; values 0 to 5 select a case in onClick, and any other value
     * reloads the listing.
     */
    public final int mode;
    public final RealEstateDetailActivity activity;

    public RealEstateDetailClickListener(RealEstateDetailActivity realEstateDetailActivity, int mode) {
        this.mode = mode;
        this.activity = realEstateDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        RealEstateDetailActivity realEstateDetailActivity = this.activity;
        SessionManager instance;
        switch (this.mode) {
            case 0: {
                int defaultMode = RealEstateDetailActivity.DEFAULT_MODE;
                realEstateDetailActivity.finish();
                return;
            }
            case 1:
                // Clicks that arrive before the listing has loaded are ignored silently.
                if (realEstateDetailActivity.listing != null) {
                    instance = SessionManager.getInstance(realEstateDetailActivity.getApplicationContext());
                    if (instance.isLoggedIn()) {
                        String phone = realEstateDetailActivity.listing.getContactPhone();
                        if (phone != null && !phone.isEmpty()) {
                            // Records the phone contact before opening the dialer
                            BaseRepository repository = realEstateDetailActivity.repository;
                            int id = realEstateDetailActivity.listing.getId();
                            repository.getClass();
                            HashMap hashMap = new HashMap();
                            hashMap.put("listing_id", Integer.valueOf(id));
                            hashMap.put("contact_type", "phone");
                            ((ApiService) repository.primary).logContact(hashMap).enqueue(new ApiCallback(25));
                            // The contact log call is only enqueued, so the dialer opens without
                            // waiting for its response.
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in.
                                // startActivity throws when no app can handle it, and the catch
                                // turns that into a toast.
                                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder("tel:").append(phone).toString()));
                                realEstateDetailActivity.startActivity(dialIntent);
                                return;
                            } catch (Exception e) {
                                Toast.makeText(realEstateDetailActivity, "امکان برقراری تماس نیست", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Reached when the phone is null or empty.
                        Toast.makeText(realEstateDetailActivity, "شماره تماس در دسترس نیست", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(realEstateDetailActivity, "برای تماس ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2: {
                int defaultMode = RealEstateDetailActivity.DEFAULT_MODE;
                realEstateDetailActivity.getClass();
                Toast.makeText(realEstateDetailActivity, StringResources.real_estate_chat_coming_soon, Toast.LENGTH_SHORT).show();
                return;
            }
            case 3:
                if (realEstateDetailActivity.listing != null) {
                    StringBuilder shareText = new StringBuilder();
                    shareText.append(realEstateDetailActivity.listing.getTitle());
                    // The share text is built line by line: the title, then the type label, a
                    // bullet and either the formatted price with a unit suffix that differs for
                    // rent, or a fixed text.
                    String typeLabel = RealEstateListingAdapter.listingTypeLabel(realEstateDetailActivity.listing.getTransactionType());
                    shareText.append("\n").append(typeLabel);
                    // A price of zero or less is shown with the fixed text instead of a number.
                    if (realEstateDetailActivity.listing.getPrice() > 0) {
                        String priceUnit = "rent".equals(realEstateDetailActivity.listing.getTransactionType()) ? " تومان/ماه" : " تومان";
                        shareText.append(" • ").append(FormatUtils.NUMBER_FORMAT.format(realEstateDetailActivity.listing.getPrice())).append(priceUnit);
                    } else {
                        shareText.append(" • توافقی");
                    }
                    // The neighborhood is added only after a city, so a listing with a
                    // neighborhood but no city shows neither.
                    if (realEstateDetailActivity.listing.getCity() != null) {
                        shareText.append("\n").append(realEstateDetailActivity.listing.getCity());
                        if (realEstateDetailActivity.listing.getNeighborhood() != null) {
                            shareText.append("، ").append(realEstateDetailActivity.listing.getNeighborhood());
                        }
                    }
                    // getAreaM2 can be null, so it is checked before intValue; zero and negative
                    // areas are also left out.
                    if (realEstateDetailActivity.listing.getAreaM2() != null && realEstateDetailActivity.listing.getAreaM2().intValue() > 0) {
                        shareText.append("\nمتراژ: ").append(FormatUtils.formatNumber(realEstateDetailActivity.listing.getAreaM2().intValue())).append(" متر");
                    }
                    // The link carries only the listing id as its query parameter.
                    String shareLink = "https://listings.example/real-estate/detail.php?id=" + realEstateDetailActivity.listing.getId();
                    shareText.append("\n\nلینک آگهی:\n").append(shareLink).append("\n\nنمونه — مارکت\u200cپلیس املاک");
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
                    try {
                        // The chooser lets the user pick the target app each time; any failure to
                        // start it becomes a toast.
                        realEstateDetailActivity.startActivity(Intent.createChooser(shareIntent, "اشتراک\u200cگذاری آگهی"));
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(realEstateDetailActivity, "امکان اشتراک\u200cگذاری نیست", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            case 4:
                if (realEstateDetailActivity.listing != null) {
                    instance = SessionManager.getInstance(realEstateDetailActivity.getApplicationContext());
                    if (instance.isLoggedIn()) {
                        int listingId = realEstateDetailActivity.listing.getId();
                        // The button is disabled before the request so repeated taps cannot start
                        // a second one; nothing in this method enables it again.
                        realEstateDetailActivity.btnSave.setEnabled(false);
                        // saved selects the request. A listing already saved goes through
                        // fetchListingDetails with RealEstateDetailCallback; otherwise it goes
                        // through fetchListing with RealEstateNoteCallback, both constructed with
                        // 1.
                        if (realEstateDetailActivity.saved) {
                            realEstateDetailActivity.repository.fetchListingDetails(listingId, new RealEstateDetailCallback(realEstateDetailActivity, 1));
                            return;
                        } else {
                            realEstateDetailActivity.repository.fetchListing(listingId, new RealEstateNoteCallback(realEstateDetailActivity, 1));
                            return;
                        }
                    }
                    Toast.makeText(realEstateDetailActivity, "برای ذخیره\u200cی آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                if (realEstateDetailActivity.listing != null) {
                    instance = SessionManager.getInstance(realEstateDetailActivity.getApplicationContext());
                    if (instance.isLoggedIn()) {
                        int noteListingId = realEstateDetailActivity.listing.getId();
                        EditText editText = new EditText(realEstateDetailActivity);
                        // 131073 combines the text input class with the multi-line flag, so the
                        // box accepts several lines of free text.
                        editText.setInputType(131073);
                        editText.setMaxLines(8);
                        editText.setMinLines(4);
                        editText.setGravity(5);
                        editText.setTextAlignment(5);
                        editText.setTextSize(14.0f);
                        // The length filter caps input at 2000 characters, the same limit the
                        // dialog message states.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                        String note = realEstateDetailActivity.note;
                        // An existing note is preloaded and the cursor placed at its end, so
                        // typing continues after the saved text.
                        if (note != null) {
                            editText.setText(note);
                            editText.setSelection(realEstateDetailActivity.note.length());
                        }
                        LinearLayout linearLayout = new LinearLayout(realEstateDetailActivity);
                        linearLayout.setOrientation(1);
                        linearLayout.setPadding(48, 24, 48, 0);
                        linearLayout.addView(editText);
                        G2.e dialogBuilder = new G2.e(realEstateDetailActivity);
                        g.b_2 dialogParams = (g.b_2) dialogBuilder.r;
                        dialogParams.d = "یادداشت شخصی";
                        dialogParams.f = "این یادداشت فقط برای شما نمایش داده می\u200cشود (حداکثر ۲۰۰۰ کاراکتر).";
                        dialogParams.r = linearLayout;
                        // The edit box and the listing id captured when the dialog opens go to
                        // ConfirmDialogClickListener. The note is therefore saved for that
                        // listing, even if the activity's listing changes meanwhile.
                        dialogBuilder.j("ذخیره یادداشت", new ConfirmDialogClickListener(realEstateDetailActivity, editText, noteListingId, 2));
                        dialogBuilder.h("انصراف", null);
                        dialogBuilder.c().show();
                        return;
                    }
                    Toast.makeText(realEstateDetailActivity, "برای یادداشت ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // The default mode reloads, and only when a positive listingId is known.
                if (realEstateDetailActivity.listingId > 0) {
                    realEstateDetailActivity.loadListing(realEstateDetailActivity.listingId);
                    return;
                }
                return;
        }
    }
}
