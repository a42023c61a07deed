/*
 * Gson-mapped seller application as returned by the server. It holds store details, location,
 * identity and bank data, uploaded document references with their URL forms, and review fields
 * such as status and admin note.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SellerApplication {
    /**
     * The primitive id reads as 0 when its key is absent, while boxed fields such as
     * neighborhoodId, categoryId and createdStoreId stay null instead.
     */
    @SerializedName("id") private int id;
    @SerializedName("status") private String status;
    @SerializedName("store_name") private String storeName;
    @SerializedName("store_phone") private String storePhone;
    @SerializedName("store_description") private String storeDescription;
    @SerializedName("postal_code") private String postalCode;
    @SerializedName("address") private String address;
    @SerializedName("city") private String city;
    @SerializedName("province") private String province;
    @SerializedName("neighborhood_id") private Integer neighborhoodId;
    @SerializedName("neighborhood_name") private String neighborhoodName;
    @SerializedName("national_id") private String nationalId;
    @SerializedName("sheba") private String sheba;
    @SerializedName("bank_account") private String bankAccount;
    @SerializedName("category_id") private Integer categoryId;
    /**
     * Each document appears under two keys, a stored reference and a separate URL form, and both
     * are kept exactly as the server sends them.
     */
    @SerializedName("business_license_image") private String businessLicenseImage;
    @SerializedName("business_license_image_url") private String businessLicenseImageUrl;
    @SerializedName("id_card_image") private String idCardImage;
    @SerializedName("id_card_image_url") private String idCardImageUrl;
    /**
     * The review note and the submitted and reviewed times are plain strings, with no parsing or
     * time zone handling in this class.
     */
    @SerializedName("admin_note") private String adminNote;
    @SerializedName("submitted_at") private String submittedAt;
    @SerializedName("reviewed_at") private String reviewedAt;
    @SerializedName("created_store_id") private Integer createdStoreId;

    /**
     * Getters hand back fields unchanged, so callers get null for any key the response lacked.
     */
    public final String getAddress() { return address; }
    public final String getAdminNote() { return adminNote; }
    public final String getBankAccount() { return bankAccount; }
    public final String getCity() { return city; }
    public final String getNationalId() { return nationalId; }
    public final Integer getNeighborhoodId() { return neighborhoodId; }
    public final String getNeighborhoodName() { return neighborhoodName; }
    public final String getPostalCode() { return postalCode; }
    public final String getProvince() { return province; }
    public final String getSheba() { return sheba; }
    public final String getStatus() { return status; }
    public final String getStoreDescription() { return storeDescription; }
    public final String getStoreName() { return storeName; }
    public final String getStorePhone() { return storePhone; }
}
