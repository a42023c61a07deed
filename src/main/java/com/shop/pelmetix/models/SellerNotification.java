/*
 * Gson-mapped notification for a store. Data is kept as an unparsed string, and the primitive id,
 * storeId and isRead default to 0 and false when absent.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SellerNotification {
    @SerializedName("id") private int id;
    @SerializedName("store_id") private int storeId;
    @SerializedName("type") private String type;
    @SerializedName("title") private String title;
    @SerializedName("body") private String body;
    @SerializedName("data") private String data;
    @SerializedName("is_read") private boolean isRead;
    @SerializedName("created_at") private String createdAt;
}
