/*
 * One entry in an order's status timeline as Gson reads it. Only the raw status and its created_at
 * string are exposed, and changed_by is boxed so a missing value stays null rather than 0.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class OrderStatusHistory {
    @SerializedName("id") private int id;
    @SerializedName("order_id") private int orderId;
    @SerializedName("status") private String status;
    @SerializedName("status_display") private String statusDisplay;
    @SerializedName("note") private String note;
    @SerializedName("changed_by") private Integer changedBy;
    @SerializedName("created_at") private String createdAt;

    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
}
