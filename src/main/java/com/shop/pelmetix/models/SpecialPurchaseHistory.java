/*
 * Gson-mapped record of one past special purchase. Items is a single string as sent rather than a
 * list, savings is a primitive long that defaults to 0, and the order group and order ids are
 * boxed, so either may be null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SpecialPurchaseHistory {

    @SerializedName("invoice_number")  private String invoiceNumber;
    @SerializedName("order_group_id")  private Integer orderGroupId;
    @SerializedName("order_id")        private Integer orderId;
    @SerializedName("items")           private String items;
    @SerializedName("savings")         private long savings;
    @SerializedName("created_at")      private String createdAt;

    public final String getCreatedAt() { return createdAt; }

    public final String getInvoiceNumber() { return invoiceNumber; }

    public final String getItems() { return items; }

    public final Integer getOrderGroupId() { return orderGroupId; }

    public final Integer getOrderId() { return orderId; }

    public final long getSavings() { return savings; }
}
