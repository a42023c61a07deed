/*
 * Gson-mapped specialist profile with rating, workload and category details. Helper methods turn
 * missing values into empty strings or false for display.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SpecialistInfo {

    @SerializedName("id") private int id;
    @SerializedName("full_name") private String fullName;
    @SerializedName("specialty") private String specialty;
    @SerializedName("experience_years") private Integer experienceYears;
    @SerializedName("city") private String city;
    /**
     * The average and count are primitives, so a specialist with no rating data reads 0.0 and 0.
     */
    @SerializedName("rating_avg") private double ratingAvg;
    @SerializedName("rating_count") private int ratingCount;
    @SerializedName("completed_requests") private int completedRequests;
    @SerializedName("category_id") private Integer categoryId;
    @SerializedName("category_name") private String categoryName;
    @SerializedName("category_icon") private String categoryIcon;
    @SerializedName("category_slug") private String categorySlug;
    @SerializedName("avatar_url") private String avatarUrl;
    @SerializedName("approved_at") private String approvedAt;
    @SerializedName("created_at") private String createdAt;

    public final int getId() { return id; }
    public final int getCompletedRequests() { return completedRequests; }
    public final Integer getExperienceYears() { return experienceYears; }
    public final String getAvatarUrl() { return avatarUrl; }
    public final String getCategoryIcon() { return categoryIcon; }
    /**
     * A null name becomes an empty string, so callers can use the result without a null check.
     */
    public final String getFullName() { return fullName != null ? fullName : ""; }

    /** نمایش تخصص: اگر specialty نبود، نام دسته؛ وگرنه رشتهٔ خالی. */
    public final String getSpecialtyOrCategory() {
        // Example: a null specialty with a category name present returns the category name. A
        // non-null but empty specialty still wins and returns the empty string.
        return specialty != null ? specialty : (categoryName != null ? categoryName : "");
    }

    public final double getRatingAvg() { return ratingAvg; }

    public final int getRatingCount() { return ratingCount; }

    /**
     * True only for a non-null, non-empty URL. A string made of spaces still counts as an avatar,
     * because isEmpty does not trim.
     */
    public final boolean hasAvatar() { return avatarUrl != null && !avatarUrl.isEmpty(); }

    /**
     * Checks the count, not the average, so a count of 0 gives false even if ratingAvg is
     * non-zero.
     */
    public final boolean hasRatings() { return ratingCount > 0; }
}
