/*
 * Gson-mapped delivery address with recipient, region parts, street text, postal code, coordinates
 * and a default flag. getFullAddress joins the region and street parts into one display line,
 * hasCoordinates checks whether a location was set, and setId is the only mutator.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("label")
    private String label;

    @SerializedName("recipient_name")
    private String recipientName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("address")
    private String address;

    @SerializedName("postal_code")
    private String postalCode;

    /**
     * A primitive double, so a missing value parses as 0.0; hasCoordinates treats 0 as unset.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("neighborhood_id")
    private Integer neighborhoodId;

    @SerializedName("is_default")
    private boolean isDefault;

    // ===== Getters =====
    public final int getId() { return id; }
    public final String getLabel() { return label; }
    public final String getRecipientName() { return recipientName; }
    public final String getPhone() { return phone; }
    public final String getProvince() { return province; }
    public final String getCity() { return city; }
    public final String getDistrict() { return district; }
    public final String getAddress() { return address; }
    public final String getPostalCode() { return postalCode; }
    public final double getLatitude() { return latitude; }
    public final double getLongitude() { return longitude; }
    public final Integer getNeighborhoodId() { return neighborhoodId; }
    public final boolean isDefault() { return isDefault; }

    /**
     * آدرس کامل برای نمایش
     */
    public final String getFullAddress() {
        // Parts are appended in the order province, city, district, address, and null or empty
        // parts are skipped.
        StringBuilder sb = new StringBuilder();
        if (province != null && !province.isEmpty()) sb.append(province);
        if (city != null && !city.isEmpty()) {
            // The separator is added only when text already comes before it, so the result never
            // starts with one. For example, a null province with city A and district B gives A، B.
            if (sb.length() > 0) sb.append("، ");
            sb.append(city);
        }
        if (district != null && !district.isEmpty()) {
            if (sb.length() > 0) sb.append("، ");
            sb.append(district);
        }
        if (address != null && !address.isEmpty()) {
            if (sb.length() > 0) sb.append("، ");
            sb.append(address);
        }
        return sb.toString();
    }

    /**
     * آیا مختصات معتبر دارد؟
     */
    public final boolean hasCoordinates() {
        // Returns false if either coordinate is exactly 0, so a point on the equator or the prime
        // meridian also reads as having no coordinates.
        return latitude != 0 && longitude != 0;
    }

    public final void setId(int id) { this.id = id; }
}
