/*
 * Gson-mapped return request for an order: identifiers, store, status code and display text,
 * reason, refund amounts, seller and admin notes, lifecycle timestamps, tracking and refund
 * references, and the returned items. getEffectiveRefundAmount picks the approved amount when it
 * is set and positive, and otherwise the requested amount. hasItems treats a null list and an
 * empty list alike.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnRequest {
    @SerializedName("id") private int id;
    @SerializedName("return_number") private String returnNumber;
    @SerializedName("order_id") private int orderId;
    @SerializedName("order_number") private String orderNumber;
    @SerializedName("store_name") private String storeName;
    @SerializedName("status") private String status;
    @SerializedName("status_display") private String statusDisplay;
    @SerializedName("reason") private String reason;
    @SerializedName("reason_detail") private String reasonDetail;
    @SerializedName("requested_refund_amount") private int requestedRefundAmount;
    /**
     * Boxed, so a missing approved amount (null) is kept apart from a zero, although
     * getEffectiveRefundAmount falls back on both.
     */
    @SerializedName("approved_refund_amount") private Integer approvedRefundAmount;
    @SerializedName("seller_note") private String sellerNote;
    @SerializedName("admin_note") private String adminNote;
    /**
     * Timestamps stay raw strings with no parsing here, and each is null when absent from the
     * JSON.
     */
    @SerializedName("requested_at") private String requestedAt;
    @SerializedName("received_at") private String receivedAt;
    @SerializedName("refunded_at") private String refundedAt;
    @SerializedName("cancelled_at") private String cancelledAt;
    @SerializedName("responded_at") private String respondedAt;
    @SerializedName("tracking_code") private String trackingCode;
    @SerializedName("refund_ref_id") private String refundRefId;
    @SerializedName("items") private List<ReturnItem> items;


    public int getId() { return id; }
    public String getReturnNumber() { return returnNumber; }
    public int getOrderId() { return orderId; }
    public String getOrderNumber() { return orderNumber; }
    public String getStatus() { return status; }
    public String getStatusDisplay() { return statusDisplay; }
    public String getReason() { return reason; }
    public String getReasonDetail() { return reasonDetail; }
    public int getRequestedRefundAmount() { return requestedRefundAmount; }
    public Integer getApprovedRefundAmount() { return approvedRefundAmount; }
    public String getSellerNote() { return sellerNote; }
    public String getAdminNote() { return adminNote; }
    public String getRequestedAt() { return requestedAt; }

    public String getRefundedAt() { return refundedAt; }

    public String getCancelledAt() {
        return cancelledAt;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getRespondedAt() {
        return respondedAt;
    }

    public List<ReturnItem> getItems() { return items; }
    public boolean hasItems() { return items != null && !items.isEmpty(); }

    public String getRefundRefId() { return refundRefId; }

    public String getTrackingCode() { return trackingCode; }
    /**
     * Example: requested 500000 with approved null gives 500000, approved 350000 gives 350000, and
     * approved 0 gives 500000, so an approved zero shows as the requested amount.
     */
    public int getEffectiveRefundAmount() {
        if (approvedRefundAmount != null && approvedRefundAmount > 0) return approvedRefundAmount;
        return requestedRefundAmount;
    }
}
