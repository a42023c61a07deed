/*
 * Keeps OrderDetailActivity's views in step with four observed values, with the kind chosen at
 * construction deciding which one: the cancel-operation status, a cancel message, the Order
 * itself, or the order-loading status. StatusMapper.categoryOf sorts status values into three
 * categories, which drive the progress bar, button enablement and error layout. The Order branch
 * rebuilds the whole screen each time it fires: header, status timeline, delivery code, store,
 * address, items, price summary and the visibility of the action buttons. Kind 0 writes
 * csState.kind into the activity's pendingCount and kind 1 reads it, so the cancel message depends
 * on what the status observer recorded last.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.adapter.OrderTicketAdapter;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.status.StatusMapper;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderStatusHistory;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OrderStatus;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * Observer for OrderDetailActivity.
 * Kind 0=CancelState, 1=CancelSuccess, 2=Order, other=OrderState.
 */
public final class OrderDetailObserver implements Observer {

    public final int kind;
    public final OrderDetailActivity activity;

    public OrderDetailObserver(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        final OrderDetailActivity a = activity;
        switch (kind) {

            case 0:
                LocationStatus csState = (LocationStatus) value;
                if (csState == null) return;

                // The previous kind is read before it is overwritten, so category 1 can tell
                // whether the status before this one also had kind 1. For example, a category-1
                // status arriving after one with kind 1 reloads the order, while one arriving
                // after kind 0 does not.
                int cancelPendingOp = a.pendingCount;
                a.pendingCount = csState.kind;
                boolean clearSucceeded = cancelPendingOp == 1;

                // Category 0 disables both action buttons and shows the progress bar. Category 2
                // hides the progress bar and re-enables the buttons. Category 1 re-enables the
                // buttons without touching the progress bar. Any other category value leaves the
                // views as they were.
                switch (StatusMapper.categoryOf(a.pendingCount)) {
                    case 0:
                        a.cancelOrderButton.setEnabled(false);
                        a.confirmDeliveryButton.setEnabled(false);
                        a.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        a.cancelOrderButton.setEnabled(true);
                        a.confirmDeliveryButton.setEnabled(true);
                        if (clearSucceeded) a.loadOrder();
                        break;
                    case 2:
                        a.progressBar.setVisibility(View.GONE);
                        a.cancelOrderButton.setEnabled(true);
                        a.confirmDeliveryButton.setEnabled(true);
                        break;
                }
                break;

            case 1:
                String cancelMsg = (String) value;
                // The toast depends on pendingCount, which the kind-0 observer sets, so it appears
                // only while the last recorded cancel status had kind 1. Null or empty messages
                // are never shown.
                if (cancelMsg != null && !cancelMsg.isEmpty() && a.pendingCount == 1) {
                    Toast.makeText(a, cancelMsg, Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                Order order = (Order) value;
                if (order != null) {
                    // The Order is stored on the activity first because every later step reads
                    // a.order rather than the local variable.
                    a.order = order;
                    a.contentLayout.setVisibility(View.VISIBLE);

                    // Set order header
                    if (a.order.getInvoiceNumber() != null) {
                        a.invoiceNumberText.setText(a.getString(StringResources.invoice_number_format, a.order.getInvoiceNumber()));
                    }
                    if (a.order.getCreatedAt() != null) {
                        a.orderDateText.setText(JalaliDateUtils.toJalaliDateTimeString(a.order.getCreatedAt()));
                    }

                    // Clearing the timeline first stops a second delivery of the Order from
                    // appending a duplicate set of items.
                    a.timelineLayout.removeAllViews();

                    OrderStatus currentStatus = OrderStatus.fromApi(a.order.getStatus());
                    boolean isCancelled = currentStatus == OrderStatus.CANCELLED;

                    // currentStatusIndex stays -1 when the current status is not in
                    // statusSequence. In that case i < -1 never holds, so no step is drawn as
                    // completed and none as current.
                    int currentStatusIndex = -1;
                    for (int i = 0; i < OrderDetailActivity.statusSequence.length; i++) {
                        if (OrderDetailActivity.statusSequence[i] == currentStatus) {
                            currentStatusIndex = i;
                            break;
                        }
                    }

                    // Each history entry with a timestamp and a known status fills the map. When a
                    // status appears more than once, the later entry in the list overwrites the
                    // earlier one, so its time is the one shown.
                    Map<OrderStatus, String> statusTimestamps = new HashMap<>();
                    if (a.order.getStatusHistory() != null) {
                        for (OrderStatusHistory h : a.order.getStatusHistory()) {
                            if (h.getCreatedAt() != null) {
                                OrderStatus hStatus = OrderStatus.fromApi(h.getStatus());
                                if (hStatus != null) {
                                    statusTimestamps.put(hStatus, h.getCreatedAt());
                                }
                            }
                        }
                    }

                    // For a cancelled order, every regular step is drawn with isCurrent false, and
                    // only steps before the index count as completed. A separate CANCELLED item is
                    // then appended as the current one, with getCancelledAt() as its time.
                    if (isCancelled) {
                        for (int i = 0; i < OrderDetailActivity.statusSequence.length; i++) {
                            boolean isCompleted = i < currentStatusIndex;
                            OrderStatus status = OrderDetailActivity.statusSequence[i];
                            String ts = statusTimestamps.get(status);
                            a.addTimelineItem(status, isCompleted, false, ts);
                        }
                        a.addTimelineItem(OrderStatus.CANCELLED, false, true,
                                a.order.getCancelledAt());
                    } else {
                        for (int i = 0; i < OrderDetailActivity.statusSequence.length; i++) {
                            boolean isCompleted = i < currentStatusIndex;
                            boolean isCurrent = i == currentStatusIndex;
                            OrderStatus status = OrderDetailActivity.statusSequence[i];
                            String ts = statusTimestamps.get(status);
                            a.addTimelineItem(status, isCompleted, isCurrent, ts);
                        }
                    }

                    // The delivery code panel appears only for READY_TO_SHIP or SHIPPING orders.
                    // It shows the code itself when present, the fixed delivery_code_recorded text
                    // when only hasDeliveryCode() is true, and is hidden in every other case.
                    boolean showDeliveryCode = OrderStatus.fromApi(a.order.getStatus()) == OrderStatus.READY_TO_SHIP ||
                            OrderStatus.fromApi(a.order.getStatus()) == OrderStatus.SHIPPING;
                    if (showDeliveryCode && a.order.getDeliveryCode() != null) {
                        a.deliveryCodeLayout.setVisibility(View.VISIBLE);
                        a.deliveryCodeText.setText(a.order.getDeliveryCode());
                    } else if (showDeliveryCode && a.order.hasDeliveryCode()) {
                        a.deliveryCodeLayout.setVisibility(View.VISIBLE);
                        a.deliveryCodeText.setText(a.getString(StringResources.delivery_code_recorded));
                    } else {
                        a.deliveryCodeLayout.setVisibility(View.GONE);
                    }

                    // Set store info
                    if (a.order.getStoreName() != null) {
                        a.storeNameText.setText(a.order.getStoreName());
                        // The logo is requested only for a non-empty URL. The store click listener
                        // is attached only when a store name exists; otherwise the store views
                        // keep whatever they held before.
                        if (a.order.getStoreLogo() != null && !a.order.getStoreLogo().isEmpty()) {
                            // Load the store logo with Glide
                            ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(a)
                                    .c(a).u(a.order.getStoreLogo()).s(160, 160)).e())
                                    .t(DrawableRes.bg_avatar_circle)).O(a.storeLogoImage);
                        }

                        // Click listener for store info
                        a.storeInfoLayout.setOnClickListener(
                                new OrderDetailClickListener(a, 0));
                    }

                    // Set address
                    if (a.order.getAddressText() != null) {
                        // Address, phone and recipient are each set only when non-null, so a
                        // missing field keeps whatever text the view already had.
                        a.addressText.setText(a.order.getAddressText());
                    }

                    if (a.order.getAddressPhone() != null) {
                        a.addressPhoneText.setText(a.order.getAddressPhone());
                    }

                    if (a.order.getAddressRecipient() != null) {
                        a.addressRecipientText.setText(a.order.getAddressRecipient());
                    }

                    // Set items
                    if (a.order.hasItems()) {
                        // A new OrderTicketAdapter is built only when hasItems() is true, so an
                        // order without items leaves the recycler's current adapter in place.
                        OrderTicketAdapter ticketAdapter = new OrderTicketAdapter(a.order.getItems());
                        a.itemsRecycler.setAdapter(ticketAdapter);
                    }

                    // Set price summary
                    a.subtotalText.setText(FormatUtils.formatPrice(a.order.getSubtotal()));
                    // A delivery fee of exactly 0 shows the free_delivery text instead of a
                    // formatted price.
                    a.deliveryFeeText.setText(a.order.getDeliveryFee() == 0 ? a.getString(StringResources.free_delivery) :
                            FormatUtils.formatPrice(a.order.getDeliveryFee()));
                    // The diamond lines appear only for a positive diamond count; zero or a
                    // negative count hides both texts.
                    if (a.order.getDiamondsUsed() > 0) {
                        a.diamondsUsedText.setText(a.getString(StringResources.diamonds_count_format, FormatUtils.formatNumber(a.order.getDiamondsUsed())));
                        a.diamondsValueText.setText(FormatUtils.formatDiamondsValue(a.order.getDiamondsValue()));
                        a.diamondsUsedText.setVisibility(View.VISIBLE);
                        a.diamondsValueText.setVisibility(View.VISIBLE);
                    } else {
                        a.diamondsUsedText.setVisibility(View.GONE);
                        a.diamondsValueText.setVisibility(View.GONE);
                    }
                    a.totalText.setText(FormatUtils.formatPrice(a.order.getTotal()));

                    // Show cancel button only while the order allows it
                    a.cancelOrderButton.setVisibility(
                            a.order.isPendingOrConfirmed() ?
                                    View.VISIBLE : View.GONE);

                    // Show confirm delivery button only for SHIPPING orders
                    a.confirmDeliveryButton.setVisibility(
                            (OrderStatus.fromApi(a.order.getStatus()) == OrderStatus.SHIPPING) ?
                                    View.VISIBLE : View.GONE);

                    // Show payment status badge and retry payment button
                    if (a.paymentBadgeText != null && a.payNowButton != null) {
                        // Cancelled orders hide both the badge and the pay button, and so do a
                        // null or empty payment status and a status that fromPaymentStatus cannot
                        // map.
                        if (a.order.isCancelled()) {
                            a.paymentBadgeText.setVisibility(View.GONE);
                            a.payNowButton.setVisibility(View.GONE);
                        } else {
                            String paymentStatus = a.order.getPaymentStatus();
                            if (paymentStatus == null || paymentStatus.isEmpty()) {
                                a.paymentBadgeText.setVisibility(View.GONE);
                                a.payNowButton.setVisibility(View.GONE);
                            } else {
                                OrderStatus paymentEnum = OrderStatus.fromPaymentStatus(paymentStatus);
                                if (paymentEnum == null) {
                                    a.paymentBadgeText.setVisibility(View.GONE);
                                    a.payNowButton.setVisibility(View.GONE);
                                } else {
                                    // Badge chosen by the ordinal of the payment status
                                    switch (paymentEnum.ordinal()) {
                                        // The cases match OrderStatus ordinals, so adding or
                                        // reordering enum constants changes which payment status
                                        // lands in which group. Ordinals outside the listed ones
                                        // hide both views.
                                        case 0:
                                        case 11:
                                        case 12:
                                            a.paymentBadgeText.setVisibility(View.VISIBLE);
                                            a.paymentBadgeText.setText(StringResources.payment_status_pending);
                                            a.paymentBadgeText.setBackgroundResource(DrawableRes.bg_status_pending);
                                            a.paymentBadgeText.setTextColor(a.getColor(ColorRes.white));
                                            // This group and the third group both show
                                            // payNowButton, differing only in its label (pay_now
                                            // here, retry_payment there). The middle group hides
                                            // it.
                                            a.payNowButton.setVisibility(View.VISIBLE);
                                            a.payNowButton.setText(StringResources.pay_now);
                                            break;
                                        case 8:
                                        case 9:
                                        case 10:
                                            a.paymentBadgeText.setVisibility(View.VISIBLE);
                                            a.paymentBadgeText.setText(StringResources.payment_status_paid);
                                            a.paymentBadgeText.setBackgroundResource(DrawableRes.bg_trust_badge_green);
                                            a.paymentBadgeText.setTextColor(a.getColor(ColorRes.white));
                                            a.payNowButton.setVisibility(View.GONE);
                                            break;
                                        case 15:
                                        case 29:
                                            a.paymentBadgeText.setVisibility(View.VISIBLE);
                                            a.paymentBadgeText.setText(StringResources.payment_status_failed);
                                            a.paymentBadgeText.setBackgroundResource(DrawableRes.bg_status_cancelled);
                                            a.paymentBadgeText.setTextColor(a.getColor(ColorRes.white));
                                            a.payNowButton.setVisibility(View.VISIBLE);
                                            a.payNowButton.setText(StringResources.retry_payment);
                                            break;
                                        default:
                                            a.paymentBadgeText.setVisibility(View.GONE);
                                            a.payNowButton.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // Show "Request Return" button only for PAID + DELIVERED + within 7 days
                    if (a.requestReturnButton != null) {
                        // The checks run in order: DELIVERED status, then isPaid(). deliveredAt is
                        // parsed only when both pass.
                        if (OrderStatus.fromApi(a.order.getStatus()) != OrderStatus.DELIVERED) {
                            a.requestReturnButton.setVisibility(View.GONE);
                        } else if (!a.order.isPaid()) {
                            a.requestReturnButton.setVisibility(View.GONE);
                        } else {
                            // deliveryTimeMillis stays 0 when deliveredAt is null, empty or fails
                            // to parse, and 0 counts as inside the window below, so an unknown
                            // delivery time keeps the button visible.
                            long deliveryTimeMillis = 0;
                            String deliveredAt = a.order.getDeliveredAt();
                            if (deliveredAt != null && !deliveredAt.isEmpty()) {
                                try {
                                    // "yyyy-MM-dd HH:mm:ss.SSS" becomes "yyyy-MM-ddTHH:mm:ss".
                                    // Only the fraction digits after the first dot are removed,
                                    // so an offset after the fraction is kept.
                                    String normalized = deliveredAt.replace(' ', 'T');
                                    int dot = normalized.indexOf('.');
                                    if (dot > 0) {
                                        // For a dot at index 19 followed by three digits, end
                                        // stops at 23. The substring then joins characters 0 to 18
                                        // with everything from index 23 on, dropping the dot and
                                        // the fraction. A dot at index 0 is left alone.
                                        int end = dot + 1;
                                        while (end < normalized.length() && Character.isDigit(normalized.charAt(end))) end++;
                                        normalized = normalized.substring(0, dot) + normalized.substring(end);
                                    }
                                    if (normalized.contains("T")) {
                                        try {
                                            // A string that carries an offset parses as
                                            // OffsetDateTime. Without an offset that parse throws,
                                            // and the time is read as a local date-time in the
                                            // device's default zone.
                                            deliveryTimeMillis = OffsetDateTime.parse(normalized).toInstant().toEpochMilli();
                                        } catch (Exception nope) {
                                            deliveryTimeMillis = LocalDateTime.parse(normalized)
                                                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                                        }
                                    } else {
                                        // This branch is reached only when deliveredAt had neither
                                        // a space nor a T. Any exception from this parse or the
                                        // ones above resets the time to 0.
                                        deliveryTimeMillis = Timestamp.valueOf(normalized).getTime();
                                    }
                                } catch (Exception e) {
                                    deliveryTimeMillis = 0;
                                }
                            }
                            // Whole days come from integer division, so 7 days 23 hours gives 7
                            // and still qualifies, while 8 days gives 8 and does not. A delivery
                            // time in the future gives a negative difference and also qualifies.
                            boolean isWithinReturnWindow = deliveryTimeMillis <= 0 ||
                                    (System.currentTimeMillis() - deliveryTimeMillis) / (1000L * 60 * 60 * 24) <= 7;
                            a.requestReturnButton.setVisibility(isWithinReturnWindow ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                break;

            default:
                LocationStatus orderState = (LocationStatus) value;
                if (orderState == null) return;

                // Category 0 shows the progress bar and hides the error layout. Content is hidden
                // only when no order is loaded yet, so a reload keeps the last order visible.
                switch (StatusMapper.categoryOf(orderState.kind)) {
                    case 0:
                        a.progressBar.setVisibility(View.VISIBLE);
                        if (a.order == null) {
                            a.contentLayout.setVisibility(View.GONE);
                        }
                        a.errorLayout.setVisibility(View.GONE);
                        break;
                    // Category 1 only hides the progress bar; content visibility is left to the
                    // Order branch.
                    case 1:
                        a.progressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        a.progressBar.setVisibility(View.GONE);
                        // The state's own text is used when present, with error_load_order_info as
                        // the fallback when it is null. The content is then hidden, so only the
                        // error layout remains, even if an order had been shown before.
                        String errorMsg = orderState.text != null ? orderState.text :
                                a.getString(StringResources.error_load_order_info);
                        a.progressBar.setVisibility(View.GONE);
                        a.contentLayout.setVisibility(View.GONE);
                        a.errorLayout.setVisibility(View.VISIBLE);
                        a.errorText.setText(errorMsg);
                        break;
                }
                break;
        }
    }
}
