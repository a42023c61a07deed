/*
 * Gson-mapped profile of a real estate agent account: agency contact, verification images,
 * approval status and admin note, terms acceptance and listing quotas. The quota figures
 * (maxActiveListings, activeOwnListings, activeAssignedListings) are returned as separate numbers,
 * and any comparison between them is left to callers. isTermsAccepted turns a missing terms flag
 * into false.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RealEstateAgent {
    @SerializedName("id") private int id;
    @SerializedName("national_id") private String nationalId;
    @SerializedName("agency_name") private String agencyName;
    @SerializedName("agency_phone") private String agencyPhone;
    @SerializedName("license_number") private String licenseNumber;
    @SerializedName("address") private String address;
    /**
     * Boxed Doubles, so missing coordinates stay null instead of becoming 0.0.
     */
    @SerializedName("latitude") private Double latitude;
    @SerializedName("longitude") private Double longitude;
    @SerializedName("province") private String province;
    @SerializedName("city") private String city;
    @SerializedName("status") private String status;
    @SerializedName("max_active_listings") private int maxActiveListings;
    @SerializedName("approved_at") private String approvedAt;
    @SerializedName("terms_accepted_at") private String termsAcceptedAt;
    @SerializedName("terms_version") private String termsVersion;
    /**
     * Boxed Boolean that is null when the server omits terms_accepted; isTermsAccepted treats null
     * as not accepted.
     */
    @SerializedName("terms_accepted") private Boolean termsAccepted;
    @SerializedName("admin_note") private String adminNote;
    @SerializedName("license_image") private String licenseImage;
    @SerializedName("id_card_image") private String idCardImage;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("active_own_listings") private int activeOwnListings;
    @SerializedName("active_assigned_listings") private int activeAssignedListings;

    public int getId() { return id; }
    public String getAgencyName() { return agencyName; }
    public String getAgencyPhone() { return agencyPhone; }
    public String getLicenseNumber() { return licenseNumber; }
    public String getCity() { return city; }
    public String getStatus() { return status; }
    public int getMaxActiveListings() { return maxActiveListings; }
    public int getActiveOwnListings() { return activeOwnListings; }
    public int getActiveAssignedListings() { return activeAssignedListings; }
    public String getAdminNote() { return adminNote; }
    public String getTermsVersion() { return termsVersion; }

    /**
     * Unboxing a null Boolean would throw NullPointerException, so the null check must come first.
     */
    public boolean isTermsAccepted() { return termsAccepted != null && termsAccepted; }
}
