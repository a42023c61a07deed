/*
 * Response to starting a payment, with the payment id, the payment URL, the amount in toman and a
 * brief entry for each covered order.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequestData {
    @SerializedName("payment_id") private int paymentId;
    @SerializedName("track_id") private String trackId;
    @SerializedName("payment_url") private String paymentUrl;
    @SerializedName("amount_toman") private int amountToman;
    @SerializedName("orders") private List<OrderBrief> orders;
    /**
     * Boxed, so a missing order_group_id stays null.
     */
    @SerializedName("order_group_id") private Integer orderGroupId;

    /**
     * Per-order entry with order id, invoice number and total as sent.
     */
    public static class OrderBrief {
        @SerializedName("order_id") private int orderId;
        @SerializedName("invoice_number") private String invoiceNumber;
        @SerializedName("total") private int total;
    }

    public int getPaymentId() { return paymentId; }
    public String getPaymentUrl() { return paymentUrl; }
    public int getAmountToman() { return amountToman; }
}
