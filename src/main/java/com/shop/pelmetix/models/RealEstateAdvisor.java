/*
 * Gson-mapped summary of a real estate agency: contact, licence, location, listing count, status
 * and timestamps. Only the id, agency, licence, province, city and listing-count getters are
 * public. The user id, address, coordinates, status and dates are deserialised but kept private.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RealEstateAdvisor {
    @SerializedName("id") private int id;
    @SerializedName("user_id") private int userId;
    @SerializedName("agency_name") private String agencyName;
    @SerializedName("agency_phone") private String agencyPhone;
    @SerializedName("license_number") private String licenseNumber;
    @SerializedName("province") private String province;
    @SerializedName("city") private String city;
    @SerializedName("address") private String address;
    /**
     * Coordinates arrive here as strings, not as the Double values used in RealEstateAgent.
     */
    @SerializedName("latitude") private String latitude;
    @SerializedName("longitude") private String longitude;
    /**
     * Primitive, so a missing listing_count reads as 0.
     */
    @SerializedName("listing_count") private int listingCount;
    @SerializedName("status") private String status;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("approved_at") private String approvedAt;

    public int getId() { return id; }
    public String getAgencyName() { return agencyName; }
    public String getAgencyPhone() { return agencyPhone; }
    public String getLicenseNumber() { return licenseNumber; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public int getListingCount() { return listingCount; }
}
