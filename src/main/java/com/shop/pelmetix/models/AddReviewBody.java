/*
 * Request body for a review with a rating, title and comment, aimed at a product, a store or an
 * order through three nullable ids.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AddReviewBody {
    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("store_id")
    private Integer storeId;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("rating")
    private int rating;

    @SerializedName("title")
    private String title;

    @SerializedName("comment")
    private String comment;

    /**
     * The ids are boxed Integer, so a caller can pass null for targets that do not apply; by
     * default Gson leaves null fields out of the output.
     */
    public AddReviewBody(Integer productId, Integer storeId, Integer orderId, int rating, String title, String comment) {
        this.productId = productId;
        this.storeId = storeId;
        this.orderId = orderId;
        this.rating = rating;
        this.title = title;
        this.comment = comment;
    }
}
