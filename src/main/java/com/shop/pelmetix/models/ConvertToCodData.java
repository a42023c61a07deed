/*
 * Gson response to a conversion to cash on delivery, made up of the group id, the resulting
 * payment status and a list of brief entries, each an order id and an invoice number.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConvertToCodData {
    @SerializedName("order_group_id")
    private Integer orderGroupId;

    @SerializedName("payment_status")
    private String paymentStatus;

    @SerializedName("orders")
    private List<OrderBrief> orders;

    public static class OrderBrief {
        @SerializedName("order_id")
        private int orderId;

        @SerializedName("invoice_number")
        private String invoiceNumber;
    }
}
