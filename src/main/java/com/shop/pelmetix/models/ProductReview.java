/*
 * One product review with its star rating, optional title and body, author name and the order it
 * may be tied to.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ProductReview {

    @SerializedName("id") private int id;
    /**
     * Boxed, so a review sent without order_id stays null and hasOrder reports false for it.
     */
    @SerializedName("order_id") private Integer orderId;
    @SerializedName("product_id") private int productId;
    @SerializedName("user_id") private int userId;
    /**
     * The rating is an int as sent; nothing here checks its range.
     */
    @SerializedName("rating") private int rating;
    @SerializedName("title") private String title;
    @SerializedName("body") private String body;
    @SerializedName("user_name") private String userName;
    @SerializedName("is_approved") private boolean isApproved;
    @SerializedName("created_at") private String createdAt;

    public int getId() { return id; }
    public Integer getOrderId() { return orderId; }
    public int getRating() { return rating; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getUserName() { return userName; }
    public String getCreatedAt() { return createdAt; }

    public boolean hasOrder() { return orderId != null; }

    /** نظر متنی دارد یا فقط ستاره */
    public boolean hasBody() { return body != null && !body.trim().isEmpty(); }
}
