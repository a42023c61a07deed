/*
 * Holds the current state of a payment as Gson reads it, with amounts, gateway references, purpose
 * and per-order details. isPending, isPaid and isFailed each map the raw status through
 * OrderStatus.fromPaymentStatus and test the result against a fixed set of constants.
 * isWalletTopup compares purpose with a literal.
 */
package com.shop.pelmetix.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.shop.pelmetix.utils.OrderStatus;

import java.util.List;

public class PaymentStatusData {

    /**
     * Ids and amounts are boxed, so missing keys stay null rather than 0.
     */
    @SerializedName("payment_id") private Integer paymentId;
    @SerializedName("status") private String status;
    @SerializedName("amount_toman") private Integer amountToman;
    @SerializedName("amount_rial") private Integer amountRial;
    @SerializedName("gateway") private String gateway;
    @SerializedName("track_id") private String trackId;
    @SerializedName("gateway_ref_id") private String gatewayRefId;
    @SerializedName("purpose") private String purpose;
    @SerializedName("description") private String description;
    @SerializedName("order_group_id") private Integer orderGroupId;
    // order item از backend با "total" یا "amount" می‌آید - OrderPaymentInfo هر دو را پوشش می‌دهد
    @SerializedName("orders") private List<OrderPaymentInfo> orders;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("redirected_at") private String redirectedAt;
    @SerializedName("verified_at") private String verifiedAt;
    @SerializedName("failed_at") private String failedAt;

    public static class OrderPaymentInfo {
        @SerializedName("order_id") private int orderId;
        @SerializedName("invoice_number") private String invoiceNumber;
        // backend: "total" - اگر "amount" هم آمده باشد پوشش می‌دهد
        @SerializedName(value = "total", alternate = {"amount"}) private int amount;
        // backend: "payment_status" - اگر "status" هم آمده پوشش می‌دهد
        @SerializedName(value = "payment_status", alternate = {"status"}) private String status;
        /**
         * Separate from status above: order_status holds the order's own status, while status
         * reads payment_status or its alternate key.
         */
        @SerializedName("order_status") private String orderStatus;
    }

    public String getGatewayRefId() { return gatewayRefId; }

    /** initiated/redirected هم pending هستند؛ status خالی هم pending حساب می‌شود. */
    public boolean isPending() {
        // The TextUtils check is what covers a blank status here. isPaid and isFailed have no such
        // check and rely only on what fromPaymentStatus returns.
        OrderStatus s = OrderStatus.fromPaymentStatus(status);
        return s == OrderStatus.PENDING
                || s == OrderStatus.WAITING
                || s == OrderStatus.INITIATED
                || s == OrderStatus.REDIRECTED
                || TextUtils.isEmpty(status);
    }

    /**
     * Calling equalsIgnoreCase on the literal means a null purpose gives false, and any letter
     * case, such as WALLET_TOPUP, matches.
     */
    public boolean isWalletTopup() { return "wallet_topup".equalsIgnoreCase(purpose); }

    public boolean isPaid() {
        OrderStatus s = OrderStatus.fromPaymentStatus(status);
        return s == OrderStatus.PAID || s == OrderStatus.VERIFIED || s == OrderStatus.SUCCESS;
    }

    /**
     * Refunds and partial refunds count as failed, and both the CANCELLED and CANCELED spellings
     * are accepted.
     */
    public boolean isFailed() {
        OrderStatus s = OrderStatus.fromPaymentStatus(status);
        return s == OrderStatus.FAILED || s == OrderStatus.CANCELLED
                || s == OrderStatus.CANCELED || s == OrderStatus.REJECTED
                || s == OrderStatus.REFUNDED || s == OrderStatus.PARTIALLY_REFUNDED;
    }
}
