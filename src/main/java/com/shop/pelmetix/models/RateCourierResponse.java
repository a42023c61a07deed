/*
 * Gson-mapped result of a courier rating, echoing the order, the courier and the submitted rating,
 * plus the courier's new average and rating count.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RateCourierResponse {
    @SerializedName("rating_id")
    private int ratingId;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("courier_id")
    private int courierId;

    @SerializedName("rating")
    private int rating;

    @SerializedName("new_courier_rating")
    private float newCourierRating;

    @SerializedName("new_rating_count")
    private int newRatingCount;

}
