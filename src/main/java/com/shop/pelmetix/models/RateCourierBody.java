/*
 * Gson request body for rating a courier on an order, with an optional comment, tags and a
 * courierId that may be null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateCourierBody {
    @SerializedName("order_id")
    private int orderId;

    @SerializedName("rating")
    private int rating;

    @SerializedName("comment")
    private String comment;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("courier_id")
    private Integer courierId;

}
