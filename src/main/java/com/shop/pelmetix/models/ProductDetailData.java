/*
 * Wraps a single product response: the product, a summary of its store, image objects, reviews and
 * review statistics, each held as Gson reads it.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response محصول تکی.
 */
public class ProductDetailData {

    @SerializedName("product") private Product product;
    /**
     * This StoreInfo is a separate class from Order.StoreInfo: it keys the id as id instead of
     * store_id and adds rating, delivery and open-state fields.
     */
    @SerializedName("store") private StoreInfo store;
    /**
     * Image objects with URL and sort order, separate from the plain URL list inside Product.
     */
    @SerializedName("images") private List<ProductImageInfo> images;
    @SerializedName("reviews") private List<ProductReview> reviews;
    @SerializedName("review_stats") private ReviewStats reviewStats;

    public Product getProduct() { return product; }
    public StoreInfo getStore() { return store; }
    public List<ProductImageInfo> getImages() { return images; }
    public List<ProductReview> getReviews() { return reviews; }
    public ReviewStats getReviewStats() { return reviewStats; }


    public static class StoreInfo {
        @SerializedName("id") private int id;
        @SerializedName("name") private String name;
        @SerializedName("logo") private String logo;
        @SerializedName("rating") private float rating;
        @SerializedName("rating_count") private int ratingCount;
        @SerializedName("delivery_fee") private int deliveryFee;
        @SerializedName("delivery_time_min") private Integer deliveryTimeMin;
        @SerializedName("delivery_time_max") private Integer deliveryTimeMax;
        @SerializedName("city") private String city;
        @SerializedName("is_open") private boolean isOpen;
        @SerializedName("is_verified") private boolean isVerified;
        @SerializedName("slug") private String slug;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public float getRating() { return rating; }
    }

    /**
     * Aggregate review figures taken as sent; the average is not computed from the reviews list.
     */
    public static class ReviewStats {
        @SerializedName("total_reviews") private int totalReviews;
        @SerializedName("average_rating") private float averageRating;

        public int getTotalReviews() { return totalReviews; }
        public float getAverageRating() { return averageRating; }
    }

    /**
     * Only the URL is exposed; sort_order is held, but nothing here sorts the list.
     */
    public static class ProductImageInfo {
        @SerializedName("id") private int id;
        @SerializedName("image_url") private String imageUrl;
        @SerializedName("sort_order") private int sortOrder;

        public String getImageUrl() { return imageUrl; }
    }
}
