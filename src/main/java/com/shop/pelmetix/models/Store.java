/*
 * Gson model of one store as the API sends it: identity, category, neighborhood, address and
 * coordinates, hours, delivery terms, status flags and ratings. After parsing, fields are read
 * through getters, and only the favorite flag can be changed, through setFavorite. The nested
 * service-area list drives two helpers. One joins the area names into a single display string, and
 * the other reports whether more than one area is listed.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Store {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("logo")
    private String logo;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("description")
    private String description;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("neighborhood_id")
    private int neighborhoodId;

    @SerializedName("neighborhood_name")
    private String neighborhoodName;

    /**
     * Reading accepts either the "is_citywide" or the "citywide" key; writing uses "is_citywide".
     * If the JSON has neither key, the field stays false.
     */
    @SerializedName(value = "is_citywide", alternate = {"citywide"})
    private boolean isCitywide;

    /**
     * Same pattern as the citywide flag: "is_coming_soon" or "coming_soon" is read, and a missing
     * key leaves it false.
     */
    @SerializedName(value = "is_coming_soon", alternate = {"coming_soon"})
    private boolean comingSoon;

    /**
     * This list may be null when the key is absent, so both service-area helpers check for null
     * before using it.
     */
    @SerializedName("service_areas")
    private List<ServiceArea> serviceAreas;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("province")
    private String province;

    /**
     * Primitive doubles, so a store sent without coordinates reads as 0.0 rather than null;
     * callers cannot tell "missing" from a real zero.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("phone")
    private String phone;

    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    @SerializedName("min_order")
    private int minOrder;

    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("delivery_time_min")
    private int deliveryTimeMin;

    @SerializedName("delivery_time_max")
    private int deliveryTimeMax;

    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("is_open")
    private boolean isOpen;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("is_verified")
    private boolean isVerified;

    @SerializedName("is_favorite")
    private boolean isFavorite;

    @SerializedName("rating")
    private float rating;

    @SerializedName("rating_count")
    private int ratingCount;

    @SerializedName("product_count")
    private int productCount;

    // --- Models ---

    public static class ServiceArea {
        /**
         * Only the name is exposed; the id is parsed but has no getter here.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public String getName() { return name; }
    }

    // --- Getters ---

    public int getId() { return id; }
    public String getName() { return name; }
    public String getSlug() { return slug; }
    public String getLogo() { return logo; }
    public String getCoverImage() { return coverImage; }
    public String getDescription() { return description; }
    public String getCategoryName() { return categoryName; }
    public String getNeighborhoodName() { return neighborhoodName; }
    public boolean isCitywide() { return isCitywide; }
    public boolean isComingSoon() { return comingSoon; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getProvince() { return province; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getPhone() { return phone; }
    public String getOpenTime() { return openTime; }
    public String getCloseTime() { return closeTime; }
    public int getDeliveryFee() { return deliveryFee; }
    public boolean isOpen() { return isOpen; }
    public boolean isVerified() { return isVerified; }
    public boolean isFavorite() { return isFavorite; }
    public float getRating() { return rating; }
    public int getRatingCount() { return ratingCount; }
    public int getProductCount() { return productCount; }

    /**
     * Returns a comma-separated string of service area names for display.
     */
    public String getServiceAreaNames() {
        // Null and empty lists both give an empty string, never null.
        if (serviceAreas == null || serviceAreas.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < serviceAreas.size(); i++) {
            ServiceArea area = serviceAreas.get(i);
            // Null entries and null or empty names are skipped without leaving a gap. For example,
            // areas [A, null, "", B] produce "A، B".
            if (area != null && area.getName() != null && !area.getName().isEmpty()) {
                // The separator is written only once something is already in the buffer, so the
                // result never starts with it and never has two in a row.
                if (sb.length() > 0) sb.append("، ");
                sb.append(area.getName());
            }
        }
        return sb.toString();
    }

    /**
     * Whether this store serves multiple service areas.
     */
    public boolean hasMultipleServiceAreas() {
        // Counts raw list entries, including null or nameless ones, so it can be true while
        // getServiceAreaNames shows a single name.
        return serviceAreas != null && serviceAreas.size() > 1;
    }

    // --- Setters ---

    public void setFavorite(boolean favorite) { this.isFavorite = favorite; }
}
