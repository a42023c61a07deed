/*
 * Handles the two server results on the return-detail screen, chosen by action_. Action 0 is the
 * loaded return request, which is stored on the activity and drawn into every section; any other
 * value is the result of a cancel request. Both paths first give up if the activity is finishing
 * or destroyed. After a successful cancel it calls loadReturn, so rendering clears its item and
 * timeline containers before filling them and can safely run more than once.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.models.ReturnItem;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.OrderStatus;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.Iterator;

/**
 * Callback for ReturnDetailActivity operations.
 */
public final class ReturnDetailCallback implements ResultCallback {public final int action_;
    public final ReturnDetailActivity activity_;
    public ReturnDetailCallback(ReturnDetailActivity activity, int action) { action_ = action; activity_ = activity; }
    @Override
    public final void onResult(OperationResult result) {
        ReturnDetailActivity activity = activity_;
        switch (action_) {
            case 0: {
                    // Results can arrive after the user leaves; returning here avoids touching the
                    // views of a closing activity.
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    activity.progressBar.setVisibility(View.GONE);
                    // A success that carries no data is treated like a failure and goes to the
                    // error branch.
                    if (result.isSuccess() && result.data != null) {
                        activity.returnRequest = (ReturnRequest) result.data;
                        activity.layoutContent.setVisibility(View.VISIBLE);
                        String returnNumber = activity.returnRequest.getReturnNumber();
                        // A blank server number is replaced by the formatted id in the
                        // return_number_format string; for example, id 42 fills that format with
                        // formatNumber(42). The result then has its digits localized.
                        if (returnNumber == null || returnNumber.trim().isEmpty()) {
                            returnNumber = activity.getString(StringResources.return_number_format, FormatUtils.formatNumber(activity.returnRequest.getId()));
                        }
                        activity.returnNumberText.setText(FormatUtils.localizeDigits(returnNumber));
                        String orderNumber = activity.returnRequest.getOrderNumber();
                        if (orderNumber == null || orderNumber.trim().isEmpty()) {
                            orderNumber = activity.getString(StringResources.return_order_ref_format, FormatUtils.formatNumber(activity.returnRequest.getOrderId()));
                        }
                        activity.orderReferenceText.setText(FormatUtils.localizeDigits(orderNumber));
                        // With no request time, the text view keeps whatever it showed before.
                        if (activity.returnRequest.getRequestedAt() != null) {
                            activity.requestedAtText.setText(FormatUtils.localizeDigits(activity.returnRequest.getRequestedAt()));
                        }
                        // The server's display text wins; only when it is blank is a label derived
                        // from the raw status.
                        String statusText = activity.returnRequest.getStatusDisplay();
                        if (statusText == null || statusText.trim().isEmpty()) {
                            String rawStatus = activity.returnRequest.getStatus();
                            if (rawStatus == null) {
                                statusText = "";
                            } else {
                                statusText = rawStatus;
                                // The raw status stays as the label when fromValue yields null or
                                // when the status falls outside the seven handled positions.
                                OrderStatus labelStatus = OrderStatus.fromValue(rawStatus);
                                if (labelStatus != null) {
                                    // Localized label by status ordinal; unknown ones keep the raw value
                                    switch (labelStatus.ordinal()) {
                                        // These cases match enum positions, so inserting or
                                        // reordering OrderStatus constants shifts which label each
                                        // status gets.
                                        case 0:
                                            statusText = activity.getString(StringResources.return_status_pending);
                                            break;
                                        case 6:
                                            statusText = activity.getString(StringResources.return_status_cancelled);
                                            break;
                                        case 19:
                                            statusText = activity.getString(StringResources.return_status_approved);
                                            break;
                                        case 20:
                                            statusText = activity.getString(StringResources.return_status_return_shipping);
                                            break;
                                        case 21:
                                            statusText = activity.getString(StringResources.return_status_return_received);
                                            break;
                                        case 23:
                                            statusText = activity.getString(StringResources.return_status_refunded);
                                            break;
                                        case 29:
                                            statusText = activity.getString(StringResources.return_status_rejected);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        activity.statusBadgeText.setText(statusText);
                        String statusValue = activity.returnRequest.getStatus();
                        OrderStatus badgeStatus = statusValue == null ? null : OrderStatus.fromValue(statusValue);
                        // The badge defaults to the pending background with the warning color,
                        // which also covers a null or unrecognized status and every position not
                        // listed below.
                        int backgroundRes = DrawableRes.bg_status_pending;
                        int colorRes = ColorRes.warning;
                        if (badgeStatus != null) {
                            // Positions 6 and 29 share the cancelled look, 20 and 21 the shipping
                            // look, and 23 the delivered look; like the label switch, this depends
                            // on OrderStatus declaration order.
                            switch (badgeStatus.ordinal()) {
                                case 6:
                                case 29:
                                    backgroundRes = DrawableRes.bg_status_cancelled;
                                    colorRes = ColorRes.error;
                                    break;
                                case 20:
                                case 21:
                                    backgroundRes = DrawableRes.bg_status_shipping;
                                    colorRes = ColorRes.info;
                                    break;
                                case 23:
                                    backgroundRes = DrawableRes.bg_status_delivered;
                                    colorRes = ColorRes.success;
                                    break;
                                default:
                                    break;
                            }
                        }
                        activity.statusBadgeText.setBackgroundResource(backgroundRes);
                        activity.statusBadgeText.setTextColor(activity.getColor(colorRes));
                        String reason = activity.returnRequest.getReason();
                        String reasonText;
                        // A known reason key is shown through its mapped string resource; an
                        // unknown key is shown raw, and a null reason as an empty string.
                        if (reason != null && ReturnDetailActivity.REASON_LABELS.containsKey(reason)) {
                            reasonText = activity.getString(((Integer) ReturnDetailActivity.REASON_LABELS.get(reason)).intValue());
                        } else {
                            reasonText = reason != null ? reason : "";
                        }
                        activity.reasonText.setText(reasonText);
                        String reasonDetail = activity.returnRequest.getReasonDetail();
                        // Blank detail text hides the view, so no empty line is left in the
                        // layout.
                        if (reasonDetail != null && !reasonDetail.trim().isEmpty()) {
                            activity.reasonDetailText.setText(activity.returnRequest.getReasonDetail());
                            activity.reasonDetailText.setVisibility(View.VISIBLE);
                        } else {
                            activity.reasonDetailText.setVisibility(View.GONE);
                        }
                        // Clearing first keeps a reload from appending a second copy of every row.
                        activity.layoutItems.removeAllViews();
                        if (activity.returnRequest.hasItems()) {
                            Iterator iterator = activity.returnRequest.getItems().iterator();

                            while (iterator.hasNext()) {
                                ReturnItem item = (ReturnItem) iterator.next();
                                // Each row is inflated with attachToRoot false, so it gets
                                // layoutItems' layout params but is added only by the explicit
                                // addView below.
                                View itemView = LayoutInflater.from(activity)
                                        .inflate(LayoutRes.item_return_detail_item, activity.layoutItems, false);
                                ImageView imgProduct = itemView.findViewById(ViewIds.imgProduct);
                                TextView tvProductName = itemView.findViewById(ViewIds.tvProductName);
                                TextView tvQuantity = itemView.findViewById(ViewIds.tvQuantity);
                                TextView tvRefundAmount = itemView.findViewById(ViewIds.tvRefundAmount);
                                tvProductName.setText(item.getProductName());
                                tvQuantity.setText(activity.getString(StringResources.quantity_label_format, FormatUtils.formatNumber(item.getQuantity())));
                                tvRefundAmount.setText(FormatUtils.formatPrice(item.getRefundAmount()));
                                String productImage = item.getProductImage();
                                // Rows without an image path skip the Glide request and keep
                                // whatever the layout's image view shows.
                                if (productImage != null && !productImage.isEmpty()) {
                                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(activity)
                                            .c(activity).u(item.getProductImage()).s(300, 300)).c()).t(DrawableRes.ic_package)).O(imgProduct);
                                }

                                activity.layoutItems.addView(itemView);
                            }
                        }

                        activity.requestedAmountText.setText(FormatUtils.formatPrice(activity.returnRequest.getRequestedRefundAmount()));
                        Integer approvedAmount = activity.returnRequest.getApprovedRefundAmount();
                        // The approved-amount row appears only for a positive amount; an approved
                        // amount of 0 is hidden just like a missing one.
                        if (approvedAmount != null && approvedAmount.intValue() > 0) {
                            activity.llApprovedAmount.setVisibility(View.VISIBLE);
                            activity.approvedAmountText.setText(FormatUtils.formatPrice(activity.returnRequest.getApprovedRefundAmount().intValue()));
                        } else {
                            activity.llApprovedAmount.setVisibility(View.GONE);
                        }

                        String refundRefId = activity.returnRequest.getRefundRefId();
                        // The refund reference, refund time and tracking code rows follow the same
                        // rule: each is shown only when its value has non-whitespace text and
                        // hidden otherwise.
                        if (refundRefId != null && !refundRefId.trim().isEmpty()) {
                            activity.llRefundRefId.setVisibility(View.VISIBLE);
                            activity.refundRefIdText.setText(FormatUtils.localizeDigits(activity.returnRequest.getRefundRefId()));
                        } else {
                            activity.llRefundRefId.setVisibility(View.GONE);
                        }

                        String refundedAt = activity.returnRequest.getRefundedAt();
                        if (refundedAt != null && !refundedAt.trim().isEmpty()) {
                            activity.llRefundedAt.setVisibility(View.VISIBLE);
                            activity.refundedAtText.setText(FormatUtils.localizeDigits(activity.returnRequest.getRefundedAt()));
                        } else {
                            activity.llRefundedAt.setVisibility(View.GONE);
                        }

                        String trackingCode = activity.returnRequest.getTrackingCode();
                        if (trackingCode != null && !trackingCode.trim().isEmpty()) {
                            activity.llTrackingCode.setVisibility(View.VISIBLE);
                            activity.trackingCodeText.setText(FormatUtils.localizeDigits(activity.returnRequest.getTrackingCode()));
                            // Action 3 reaches ReturnDetailClickListener's default branch, which
                            // copies the tracking code to the clipboard.
                            activity.trackingCodeText.setOnClickListener(new ReturnDetailClickListener(activity, 3));
                        } else {
                            activity.llTrackingCode.setVisibility(View.GONE);
                        }

                        // The timeline is rebuilt from scratch: the requested entry always comes
                        // first, and the entries after it are added in a fixed order that depends
                        // on the current status.
                        activity.layoutTimeline.removeAllViews();
                        OrderStatus currentStatus = OrderStatus.fromValue(activity.returnRequest.getStatus());
                        activity.addTimelineItem(activity.getString(StringResources.return_timeline_requested), activity.returnRequest.getRequestedAt(), true, false);
                        // Later statuses include the earlier steps. For example, REFUNDED yields
                        // five entries: requested, approved, shipped by buyer, received by seller
                        // and refunded. REJECTED or CANCELLED yield two, and PENDING only one.
                        if (currentStatus == OrderStatus.APPROVED || currentStatus == OrderStatus.RETURN_SHIPPING || currentStatus == OrderStatus.RETURN_RECEIVED || currentStatus == OrderStatus.REFUNDED) {
                            activity.addTimelineItem(activity.getString(StringResources.return_timeline_approved), activity.returnRequest.getRespondedAt(), true, false);
                        }

                        if (currentStatus == OrderStatus.REJECTED) {
                            // Rejected and cancelled entries pass false then true for the two
                            // flags, the reverse of every other entry.
                            activity.addTimelineItem(activity.getString(StringResources.return_timeline_rejected), activity.returnRequest.getRespondedAt(), false, true);
                        }

                        if (currentStatus == OrderStatus.CANCELLED) {
                            activity.addTimelineItem(activity.getString(StringResources.return_cancel), activity.returnRequest.getCancelledAt(), false, true);
                        }

                        if (currentStatus == OrderStatus.RETURN_SHIPPING || currentStatus == OrderStatus.RETURN_RECEIVED || currentStatus == OrderStatus.REFUNDED) {
                            // No buyer shipping time is passed, so this entry is added with a null
                            // time.
                            activity.addTimelineItem(activity.getString(StringResources.return_timeline_shipped_by_buyer), null, true, false);
                        }

                        if (currentStatus == OrderStatus.RETURN_RECEIVED || currentStatus == OrderStatus.REFUNDED) {
                            activity.addTimelineItem(activity.getString(StringResources.return_timeline_received_by_seller), activity.returnRequest.getReceivedAt(), true, false);
                        }

                        if (currentStatus == OrderStatus.REFUNDED) {
                            activity.addTimelineItem(activity.getString(StringResources.return_timeline_refunded), activity.returnRequest.getRefundedAt(), true, false);
                        }

                        String sellerNote = activity.returnRequest.getSellerNote();
                        // The seller and admin note cards are each shown only when their note has
                        // non-whitespace text.
                        if (sellerNote != null && !sellerNote.trim().isEmpty()) {
                            activity.cardSellerNote.setVisibility(View.VISIBLE);
                            activity.sellerNoteText.setText(activity.returnRequest.getSellerNote());
                        } else {
                            activity.cardSellerNote.setVisibility(View.GONE);
                        }

                        String adminNote = activity.returnRequest.getAdminNote();
                        if (adminNote != null && !adminNote.trim().isEmpty()) {
                            activity.cardAdminNote.setVisibility(View.VISIBLE);
                            activity.adminNoteText.setText(activity.returnRequest.getAdminNote());
                        } else {
                            activity.cardAdminNote.setVisibility(View.GONE);
                        }

                        // The bottom action bar and its button are hidden whenever the status is
                        // null or unrecognized.
                        String actionStatusValue = activity.returnRequest.getStatus();
                        if (actionStatusValue == null) {
                            activity.layoutBottomAction.setVisibility(View.GONE);
                            activity.actionButton.setVisibility(View.GONE);
                        } else {
                            OrderStatus actionStatus = OrderStatus.fromValue(actionStatusValue);
                            if (actionStatus == null) {
                                activity.layoutBottomAction.setVisibility(View.GONE);
                                activity.actionButton.setVisibility(View.GONE);
                            } else {
                                // Position 0 turns the button into a cancel action with a close
                                // icon and the error tint. Position 29 turns it into a support
                                // action tinted with the primary color. Every other position hides
                                // the bar.
                                switch (actionStatus.ordinal()) {
                                    case 0:
                                        activity.layoutBottomAction.setVisibility(View.VISIBLE);
                                        activity.actionButton.setVisibility(View.VISIBLE);
                                        activity.actionButton.setText(StringResources.return_cancel);
                                        activity.actionButton.setIconResource(DrawableRes.ic_close);
                                        activity.actionButton.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(ColorRes.error)));
                                        break;
                                    case 29:
                                        activity.layoutBottomAction.setVisibility(View.VISIBLE);
                                        activity.actionButton.setVisibility(View.VISIBLE);
                                        activity.actionButton.setText(StringResources.return_contact_support);
                                        activity.actionButton.setIconResource(DrawableRes.ic_headphones);
                                        activity.actionButton.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(ColorRes.primary)));
                                        break;
                                    default:
                                        activity.layoutBottomAction.setVisibility(View.GONE);
                                        activity.actionButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        String message = result.message;
                        // A null server message falls back to the generic load-error text.
                        activity.showError(message == null ? activity.getString(StringResources.error_load_return_info) : message);
                    }

                    return;
                }
            // Any action other than 0 handles the result of a cancel request.
            default: {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.progressBar.setVisibility(View.GONE);
                        // The button is re-enabled on both outcomes, so the user can try again
                        // after a failure.
                        activity.actionButton.setEnabled(true);
                        if (result.isSuccess()) {
                            Toast.makeText(activity, StringResources.return_cancelled, Toast.LENGTH_SHORT).show();
                            // On success the return is loaded again, so status, timeline and
                            // actions can reflect the cancellation.
                            activity.loadReturn();
                        } else {
                            String text = result.message;
                            // A null message falls back to return_cancel_failed, shown as a long
                            // toast.
                            if (text == null) {
                                text = activity.getString(StringResources.return_cancel_failed);
                            }

                            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                        }
                    }

                    return;
                }
        }
    }
}
