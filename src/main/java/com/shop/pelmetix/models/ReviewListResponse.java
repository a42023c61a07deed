/*
 * Gson-mapped page of product reviews with summary statistics. Alternate names let it read items
 * or reviews, stats or summary, and either spelling of each stat key.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewListResponse {
    @SerializedName(value = "items", alternate = {"reviews"}) private List<ProductReview> items;
    @SerializedName("pagination") private PaginationInfo pagination;
    @SerializedName(value = "stats", alternate = {"summary"}) private ReviewStats stats;

    public List<ProductReview> getItems() { return items; }
    public ReviewStats getStats() { return stats; }
    public boolean hasNextPage() { return pagination != null && pagination.hasNextPage(); }

    public static class ReviewStats {
        /**
         * Gson accepts alternates only when reading and writes the primary name when serialising.
         */
        @SerializedName(value = "average_rating", alternate = {"avg_rating"}) private float averageRating;
        @SerializedName(value = "total_reviews", alternate = {"total_count"}) private int totalReviews;
        /**
         * Array of rating counts that is null when neither key is present.
         */
        @SerializedName(value = "rating_distribution", alternate = {"distribution"}) private int[] ratingDistribution;
        public float getAverageRating() { return averageRating; }
        public int getTotalReviews() { return totalReviews; }
    }
}
