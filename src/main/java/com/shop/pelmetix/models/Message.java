/*
 * Maps six JSON keys into private fields; with no accessors or constructor, only reflective code
 * such as Gson reads or fills them.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("body") private String body;
    @SerializedName("type") private String type;
    @SerializedName("is_read") private boolean isRead;
    @SerializedName("created_at") private String createdAt;
}
