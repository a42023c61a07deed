/*
 * Handles results for the service-request detail screen, either filling the screen from a loaded
 * request or reacting to a cancel attempt, chosen by an index fixed at construction. On a
 * successful load it stores the detail on the activity and binds each section in turn. The
 * sections are the status badge, the request number, a timeline rebuilt from inflated rows, the
 * info rows, the specialist card, the price card and the rating card. It then swaps the loading
 * view for the content. A failed load either closes the screen with a toast or shows the error
 * layout. A cancel result clears the activity's cancelRequested flag and, on success, starts a
 * fresh detail load.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.ShopItemAdapter;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.models.ServiceRequestDetail;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.List;

/**
 * Lambda implementation for service detail load callback.
 *
 * Handles both service detail load and cancel service operations.
 */
public final class ServiceDetailLoadCallback implements ResultCallback {

    /**
     * 0 selects the detail-load branch; any other value is treated as a cancel result.
     */
    public final int kind;
    public final ServiceRequestDetailActivity activity;

    /**
     * @param target    the activity instance
     * @param discriminator operation kind (0 detail load, otherwise cancel result)
     */
    public ServiceDetailLoadCallback(ServiceRequestDetailActivity target, int discriminator) {
        this.kind = discriminator;
        this.activity = target;
    }

    @Override
    public final void onResult(OperationResult result) {
        ServiceRequestDetailActivity a = activity;
        switch (kind) {
            case 0: {
                // A result can arrive while the screen is closing; both branches return early
                // then, so no views of a finishing or destroyed activity are touched.
                if (a.isFinishing() || a.isDestroyed()) break;
                // A success with null data is handled like a failure and goes to the error branch.
                if (result.isSuccess() && result.data != null) {
                    ServiceRequestDetail detail = (ServiceRequestDetail) result.data;
                    a.detail = detail;

                    // Status badge
                    String status = detail.getStatus();
                    // Known statuses get fixed Persian labels; a null status shows an empty badge,
                    // and an unknown status shows its raw text.
                    String statusLabel;
                    if (status == null) {
                        statusLabel = "";
                    } else {
                        switch (status) {
                            case "accepted":
                                statusLabel = "پذیرفته\u200cشده";
                                break;
                            case "completed":
                                statusLabel = "انجام\u200cشده";
                                break;
                            case "in_progress":
                                statusLabel = "در حال انجام";
                                break;
                            case "open":
                                statusLabel = "در انتظار متخصص";
                                break;
                            case "cancelled":
                                statusLabel = "لغوشده";
                                break;
                            default:
                                statusLabel = status;
                                break;
                        }
                    }
                    a.statusBadge.setText(statusLabel);
                    // Background and text colour are looked up from the raw status, not from the
                    // label.
                    a.statusBadge.setBackgroundResource(ShopItemAdapter.statusBackground(status));
                    a.statusBadge.setTextColor(a.getColor(ShopItemAdapter.statusTextColor(status)));

                    // Request number
                    a.requestIdView.setText(a.getString(StringResources.services_request_no,
                            FormatUtils.formatter.format(detail.getId())));

                    // Timeline
                    List timeline = detail.getTimeline();
                    // Old rows are removed first, so a reload such as the one after a cancel
                    // rebuilds the timeline instead of appending to it.
                    a.timelineLayout.removeAllViews();
                    if (timeline != null && !timeline.isEmpty()) {
                        for (int i = 0; i < timeline.size(); i++) {
                            // Null entries get no row, but isLast is still measured against the
                            // full list size.
                            ServiceRequestDetail.TimelineEntry entry = (ServiceRequestDetail.TimelineEntry) timeline.get(i);
                            if (entry != null) {
                                boolean isLast = i == timeline.size() - 1;
                                // Inflated with the container as parent so layout params apply,
                                // but not attached until addView below.
                                View item = LayoutInflater.from(a)
                                        .inflate(LayoutRes.item_status_timeline, a.timelineLayout, false);
                                View dot = item.findViewById(ViewIds.dotIndicator);
                                View connector = item.findViewById(ViewIds.lineConnector);
                                TextView label = (TextView) item.findViewById(ViewIds.tvStatusLabel);
                                TextView time = (TextView) item.findViewById(ViewIds.tvStatusTime);
                                String event = entry.getStatus() != null ? entry.getStatus() : "";
                                String eventLabel;
                                // Event codes differ from status codes, e.g. started and created
                                // appear only here; unknown events show as they are, and a null
                                // event becomes an empty label.
                                switch (event) {
                                    case "accepted":
                                        eventLabel = "پذیرش متخصص";
                                        break;
                                    case "started":
                                        eventLabel = "شروع کار";
                                        break;
                                    case "completed":
                                        eventLabel = "تکمیل کار";
                                        break;
                                    case "cancelled":
                                        eventLabel = "لغو";
                                        break;
                                    case "created":
                                        eventLabel = "ثبت درخواست";
                                        break;
                                    default:
                                        eventLabel = event;
                                        break;
                                }
                                label.setText(eventLabel);
                                long eventMs = ShopItemAdapter.parseTimestamp(entry.getAt());
                                // A parsed time of 0 or less hides the time text instead of
                                // formatting it.
                                if (eventMs > 0) {
                                    time.setText(JalaliDateUtils.formatTimestamp(eventMs));
                                    time.setVisibility(View.VISIBLE);
                                } else {
                                    time.setVisibility(View.GONE);
                                }
                                // Cancelled rows are red and completed rows green; every other
                                // event uses the active dot with the primary text colour.
                                if ("cancelled".equals(event)) {
                                    dot.setBackgroundResource(DrawableRes.bg_status_dot_cancelled);
                                    label.setTextColor(a.getColor(ColorRes.red_500));
                                } else if ("completed".equals(event)) {
                                    dot.setBackgroundResource(DrawableRes.bg_status_dot_completed);
                                    label.setTextColor(a.getColor(ColorRes.green_500));
                                } else {
                                    dot.setBackgroundResource(DrawableRes.bg_timeline_circle_active);
                                    label.setTextColor(a.getColor(ColorRes.text_primary));
                                }
                                // The last entry has no connector line below it
                                connector.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                                a.timelineLayout.addView(item);
                            }
                        }
                    }

                    // Info section
                    String title = detail.getTitle();
                    // A blank title shows a dash; otherwise the trimmed title is used.
                    a.infoTitle.setText(title != null && !title.trim().isEmpty() ? title.trim() : "—");
                    String catLabel = detail.getCategoryName();
                    String catIcon = detail.getCategoryIcon();
                    // The icon and a space are prefixed only when both icon and name are present,
                    // e.g. icon X and name Plumbing give X Plumbing; an icon without a name still
                    // shows the dash.
                    a.infoCategory.setText(catLabel != null && !catLabel.isEmpty()
                            ? (catIcon != null && !catIcon.isEmpty() ? catIcon + " " + catLabel : catLabel) : "—");

                    String description = detail.getDescription();
                    // Visibility tests the trimmed text while the view gets the untrimmed
                    // description, so whitespace-only text hides the row.
                    a.rowDescription.setVisibility(description != null && !description.trim().isEmpty() ? View.VISIBLE : View.GONE);
                    a.infoDescription.setText(description != null ? description : "");
                    ServiceRequestDetailActivity.bindOptionalText(a.rowAddress, a.infoAddress, detail.getAddress());
                    ServiceRequestDetailActivity.bindOptionalText(a.rowCity, a.infoCity, detail.getCity());
                    ServiceRequestDetailActivity.bindOptionalText(a.rowPhone, a.infoPhone, detail.getContactPhone());

                    String preferredDate = detail.getPreferredDate();
                    boolean hasPreferred = preferredDate != null && !preferredDate.isEmpty();
                    a.rowPreferredDate.setVisibility(hasPreferred ? View.VISIBLE : View.GONE);
                    // An empty date hides the row, and the text goes through JalaliDateUtils
                    // whenever the date is non-null.
                    a.infoPreferredDate.setText(preferredDate != null ? JalaliDateUtils.toJalaliDateString(preferredDate) : "");

                    long createdMs = ShopItemAdapter.parseTimestamp(detail.getCreatedAt());
                    // Created time falls back in order: the formatted timestamp when it parses to
                    // a positive value, then the raw string, then a dash when the string is null.
                    a.infoCreatedAt.setText(createdMs > 0
                            ? JalaliDateUtils.formatTimestamp(createdMs)
                            : detail.getCreatedAt() != null ? detail.getCreatedAt() : "—");

                    String cancelReason = detail.getCancelReason();
                    boolean hasReason = cancelReason != null && !cancelReason.trim().isEmpty();
                    a.rowCancelReason.setVisibility(hasReason ? View.VISIBLE : View.GONE);
                    // The text is set even when the row is hidden, so text from an earlier load is
                    // always replaced.
                    a.cancelReasonText.setText(cancelReason != null ? cancelReason : "");

                    ServiceRequestDetail.SpecialistInfo specialist = detail.getSpecialist();
                    // The specialist card is shown only for a non-blank name, and the meta and
                    // phone rows are bound only inside this branch.
                    if (specialist != null && specialist.getName() != null
                            && !specialist.getName().trim().isEmpty()) {
                        a.cardSpecialist.setVisibility(View.VISIBLE);
                        a.specialistName.setText(specialist.getName().trim());

                        StringBuilder meta = new StringBuilder();
                        Integer experienceYears = specialist.getExperienceYears();
                        // Meta joins the years part and the trimmed city with a bullet only when
                        // both exist, e.g. no years and city Shiraz gives just Shiraz; when both
                        // are missing the row is hidden.
                        if (experienceYears != null && experienceYears > 0) {
                            meta.append(FormatUtils.toPersianDigits(experienceYears))
                                    .append(" سال سابقه");
                        }
                        String city = specialist.getCity();
                        if (city != null && !city.trim().isEmpty()) {
                            if (meta.length() > 0) {
                                meta.append(" • ");
                            }
                            meta.append(city.trim());
                        }
                        a.specialistMeta.setText(meta.toString());
                        a.specialistMeta.setVisibility(meta.length() > 0 ? View.VISIBLE : View.GONE);

                        String specialistPhone = specialist.getPhone();
                        boolean hasSpecialistPhone = specialistPhone != null
                                && !specialistPhone.trim().isEmpty();
                        if (hasSpecialistPhone) {
                            a.rowSpecialistPhone.setVisibility(View.VISIBLE);
                            a.specialistPhone.setText(FormatUtils.formatPhone(specialistPhone.trim()));
                            // The listener receives the untrimmed phone, while the shown text uses
                            // the trimmed one.
                            a.callButton.setOnClickListener(
                                    new ActionClickListener2(2, a, specialistPhone)
                            );
                        } else {
                            a.rowSpecialistPhone.setVisibility(View.GONE);
                            // Clearing the listener removes one set by an earlier load of this
                            // screen when the phone is now absent.
                            a.callButton.setOnClickListener(null);
                        }
                    } else {
                        a.cardSpecialist.setVisibility(View.GONE);
                    }

                    // The price card is shown only for a positive final price; null or 0 hides it.
                    if (detail.getFinalPrice() != null && detail.getFinalPrice() > 0) {
                        a.cardPrice.setVisibility(View.VISIBLE);
                        a.finalPriceText.setText(FormatUtils.formatPrice(detail.getFinalPrice()));
                    } else {
                        a.cardPrice.setVisibility(View.GONE);
                    }

                    Integer rating = detail.getCustomerRating();
                    // A given rating takes precedence over canRate and hides the rate button;
                    // rating 3 builds three filled and two empty stars, and any rating above 5
                    // still shows five filled stars.
                    if (rating != null && rating > 0) {
                        a.cardRating.setVisibility(View.VISIBLE);
                        StringBuilder stars = new StringBuilder();
                        for (int i = 0; i < 5; i++) {
                            stars.append(i < rating ? '★' : '☆');
                        }
                        a.ratingValue.setText(a.getString(StringResources.services_rated_label,
                                stars.toString(), FormatUtils.toPersianDigits(rating)));
                        a.rateButton.setVisibility(View.GONE);
                    } else if (detail.isCanRate()) {
                        a.cardRating.setVisibility(View.VISIBLE);
                        a.ratingValue.setText(StringResources.services_rate_prompt);
                        a.rateButton.setVisibility(View.VISIBLE);
                    } else {
                        a.cardRating.setVisibility(View.GONE);
                    }

                    a.cancelButton.setVisibility(detail.isCanceledAllowed() ? View.VISIBLE : View.GONE);

                    // Content is shown only after every section is bound, and it replaces both the
                    // loading and the error layouts.
                    a.loadingLayout.setVisibility(View.GONE);
                    a.errorLayout.setVisibility(View.GONE);
                    a.scrollContent.setVisibility(View.VISIBLE);
                } else {
                    String detailCode = result.detail;
                    String errMsg = result.message;
                    // NOT_FOUND and NOT_YOURS close the screen with a toast, using the server
                    // message when present; any other failure keeps the screen open on the error
                    // layout.
                    boolean isNotFound = "NOT_FOUND".equals(detailCode) || "NOT_YOURS".equals(detailCode);
                    if (isNotFound) {
                        if (errMsg == null || errMsg.isEmpty()) errMsg = a.getString(StringResources.services_not_found);
                        Toast.makeText(a, errMsg, Toast.LENGTH_LONG).show();
                        a.finish();
                    } else {
                        if (errMsg == null || errMsg.isEmpty()) errMsg = a.getString(StringResources.services_detail_load_failed);
                        a.loadingLayout.setVisibility(View.GONE);
                        a.errorLayout.setVisibility(View.VISIBLE);
                        a.scrollContent.setVisibility(View.GONE);
                        // errorText may be null, so the message is set only when the view exists.
                        if (a.errorText != null && errMsg != null) a.errorText.setText(errMsg);
                    }
                }
                break;
            }
            default: {
                if (a.isFinishing() || a.isDestroyed()) break;
                // The flag is cleared before the success check, so it is reset on both success and
                // failure.
                a.cancelRequested = false;
                if (result.isSuccess()) {
                    Toast.makeText(a, StringResources.services_cancel_success, Toast.LENGTH_SHORT).show();
                    // A successful cancel reloads the detail so the status, timeline and buttons
                    // are rebuilt from fresh data.
                    a.loadDetail();
                } else {
                    String cancelError = result.message;
                    // A null or empty server message falls back to the generic cancel-failed
                    // string.
                    if (cancelError == null || cancelError.isEmpty()) {
                        cancelError = a.getString(StringResources.services_cancel_failed);
                    }
                    Toast.makeText(a, cancelError, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
