/*
 * Request body for submitting a seller application, using the same keys as SellerApplication. It
 * carries no id, status, neighborhood, URL or review fields, and it declares no constructor or
 * setters, so every field starts null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SellerApplicationBody {
    @SerializedName("store_name") private String storeName;
    @SerializedName("store_phone") private String storePhone;
    @SerializedName("store_description") private String storeDescription;
    @SerializedName("postal_code") private String postalCode;
    @SerializedName("address") private String address;
    @SerializedName("city") private String city;
    @SerializedName("province") private String province;
    @SerializedName("national_id") private String nationalId;
    @SerializedName("sheba") private String sheba;
    @SerializedName("bank_account") private String bankAccount;
    @SerializedName("category_id") private Integer categoryId;
    @SerializedName("business_license_image") private String businessLicenseImage;
    @SerializedName("id_card_image") private String idCardImage;
}
