/*
 * Gson-mapped listing with seller, category, price, location, moderation status and images, plus
 * helper checks the UI can call instead of reading raw fields. Images arrive either as the images
 * list of AdImage entries or as a single imageUrl and imagePath pair. getImageList merges these
 * into one list and prefers the list when it has entries. Status helpers compare the status string
 * with fixed values, and setSaved is the only setter, so only isSaved can change after parsing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ad {

    @SerializedName("id")
    private int id;

    @SerializedName("seller_id")
    private int sellerId;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Stored as long, so prices beyond int range parse without overflow; a price of 0 is what
     * isPriceNegotiable looks for.
     */
    @SerializedName("price")
    private long price;

    @SerializedName("is_negotiable")
    private boolean isNegotiable;

    @SerializedName("city")
    private String city;

    @SerializedName("location_text")
    private String locationText;

    /**
     * Boxed so that a missing or null coordinate stays null instead of becoming 0.0;
     * hasCoordinates relies on that.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("status")
    private String status;

    @SerializedName("rejection_reason")
    private String rejectionReason;

    @SerializedName("views")
    private int views;

    @SerializedName("report_count")
    private int reportCount;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("approved_at")
    private String approvedAt;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("images")
    private List<AdImage> images;

    /**
     * Filled from JSON and overwritten locally by setSaved.
     */
    @SerializedName("is_saved")
    private boolean isSaved;

    @SerializedName("is_owner")
    private boolean isOwner;

    // ── انواع تصاویر ──
    public static class AdImage {
        @SerializedName("id")
        private int id;

        @SerializedName("image_path")
        private String imagePath;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("sort_order")
        private int sortOrder;

        /**
         * No-argument constructor that Gson can use when it builds entries from the images array.
         */
        public AdImage() {}

        /**
         * Builds an entry that does not come from the images array, with id fixed at 0;
         * getImageList uses it with sort order 0 for the single-image fallback.
         */
        public AdImage(String path, int sort, String url) {
            this.id = 0;
            this.imagePath = path;
            this.imageUrl = url;
            this.sortOrder = sort;
        }

        public final int getId() { return id; }
        public final String getImagePath() { return imagePath; }
        public final String getImageUrl() { return imageUrl; }
        /**
         * Both null and the empty string count as no URL.
         */
        public final boolean hasImageUrl() {
            return imageUrl != null && !imageUrl.isEmpty();
        }
    }

    // ── Getters ──
    public final int getId() { return id; }
    public final int getCategoryId() { return categoryId; }
    public final String getCategoryName() { return categoryName; }
    public final String getCity() { return city; }
    public final String getCreatedAt() { return createdAt; }
    public final String getDescription() { return description; }
    public final Double getLatitude() { return latitude; }
    public final Double getLongitude() { return longitude; }
    public final String getLocationText() { return locationText; }
    public final long getPrice() { return price; }
    public final String getRejectionReason() { return rejectionReason; }
    public final String getSellerName() { return sellerName; }
    public final String getStatus() { return status; }
    public final String getTitle() { return title; }
    public final int getViews() { return views; }
    public final boolean isNegotiable() { return isNegotiable; }
    public final boolean isOwner() { return isOwner; }
    public final boolean isSaved() { return isSaved; }

    public final String getImageUrl() { return imageUrl; }
    public final void setSaved(boolean saved) { this.isSaved = saved; }

    public final int getImageCount() {
        // Counts only the images list. An ad whose picture comes only from imageUrl reports 0
        // here, even though getImageList returns one entry for it.
        return images != null ? images.size() : 0;
    }

    // ── وضعیت‌ها ──
    public final boolean hasImageUrl() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public final boolean hasCoordinates() {
        return latitude != null && longitude != null;
    }

    public final boolean isPending() {
        // Putting the constant first makes a null status return false rather than throw; the same
        // holds for isRejected and isExpired.
        return "pending".equals(status);
    }

    public final boolean isPriceNegotiable() {
        // True only when the negotiable flag is set and the price is 0. For example, isNegotiable
        // true with price 50000 gives false here, while isNegotiable() still returns true.
        return isNegotiable && price == 0;
    }

    public final boolean isRejected() {
        return "rejected".equals(status);
    }

    public final boolean isExpired() {
        return "expired".equals(status);
    }

    public final ArrayList<AdImage> getImageList() {
        // A copy is returned, so callers can add or remove entries without changing the parsed ad.
        if (images != null && !images.isEmpty()) {
            return new ArrayList<>(images);
        }
        // Fallback when the images list is null or empty: one entry built from imagePath and
        // imageUrl, or an empty list when imageUrl is null or empty.
        ArrayList<AdImage> result = new ArrayList<>();
        if (hasImageUrl()) {
            result.add(new AdImage(imagePath, 0, imageUrl));
        }
        return result;
    }
}
