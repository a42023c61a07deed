/*
 * Reads a submission as JSON returns it: a type flag, status, uploaded document paths, vehicle and
 * policyholder details, and a list of InsuranceQuote offers. The class has no setters, so all
 * state comes from deserialization. The getters add null handling, treating a missing type as
 * "quick", a missing quote list as empty and a missing photo flag as false. hasPlateAndBrand
 * checks that both the joined plate string and the brand name hold text.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Insurance quick submission model
 */
public class InsuranceQuickSubmission {
    @SerializedName("submission_id")
    private Long submissionId;

    @SerializedName("submission_type")
    private String submissionType; // "quick" or "manual"

    @SerializedName("status")
    private String status;

    @SerializedName("front_card_path")
    private String frontCardPath;

    @SerializedName("back_card_path")
    private String backCardPath;

    @SerializedName("has_previous_policy")
    private Boolean hasPreviousPolicy;

    @SerializedName("previous_policy_path")
    private String previousPolicyPath;

    @SerializedName("note")
    private String note;

    @SerializedName("national_id_path")
    private String nationalIdPath;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("photos_uploaded")
    private Boolean photosUploaded;

    /**
     * Starts empty because Gson builds the object through the implicit no-argument constructor,
     * but an explicit "quotes": null in the JSON overwrites it with null.
     */
    @SerializedName("quotes")
    private java.util.List<InsuranceQuote> quotes = new java.util.ArrayList<>();

    /**
     * Boolean wrapper: getHasPreviousInsurance returns null when the key is missing, and unboxing
     * that into a boolean throws.
     */
    @SerializedName("has_previous_insurance")
    private Boolean hasPreviousInsurance;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("vehicle_usage")
    private String vehicleUsage;

    @SerializedName("plate_full")
    private String plateFull;

    @SerializedName("plate_part1")
    private String platePart1;

    @SerializedName("plate_part2")
    private String platePart2;

    @SerializedName("plate_letter")
    private String plateLetter;

    @SerializedName("plate_city_code")
    private String plateCityCode;

    @SerializedName("plate_type")
    private String plateType;

    @SerializedName("plate_class")
    private String plateClass;

    @SerializedName("plate_changed")
    private boolean plateChanged;

    @SerializedName("owner_national_id")
    private String ownerNationalId;

    @SerializedName("owner_birth_date")
    private String ownerBirthDate;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("model_id")
    private Integer modelId;

    @SerializedName("manufacture_year")
    private Integer manufactureYear;

    @SerializedName("had_claims")
    private boolean hadClaims;

    @SerializedName("financial_claims")
    private int financialClaims;

    @SerializedName("bodily_claims")
    private int bodilyClaims;

    @SerializedName("driver_claims")
    private int driverClaims;

    @SerializedName("policyholder_first_name")
    private String policyholderFirstName;

    @SerializedName("policyholder_last_name")
    private String policyholderLastName;

    @SerializedName("policyholder_mobile")
    private String policyholderMobile;

    @SerializedName("previous_company_name")
    private String previousCompanyName;

    // Getters
    public boolean isQuick() { return "quick".equals(submissionType != null ? submissionType : "quick"); }
    /**
     * A null submissionType counts as "quick", so for null isQuick is true and isManual false. Any
     * other string, such as "express", makes both false.
     */
    public boolean isManual() { return "manual".equals(submissionType != null ? submissionType : "quick"); }

    public String getStatus() { return status; }
    /**
     * Returns the live list, not a copy, so adding to it changes this object. The raw List type
     * means callers cast elements to InsuranceQuote.
     */
    public List getQuotes() {
        // Restores an empty list after Gson has written null here, so the getter never returns
        // null.
        if (quotes == null) quotes = new java.util.ArrayList<>();
        return quotes;
    }
    public boolean isPhotosUploaded() {
        // photosUploaded is null when the key is absent or null, and this treats null as false.
        return photosUploaded != null && photosUploaded;
    }
    public String getNote() { return note; }
    public Long getSubmissionId() { return submissionId; }
    public String getPreviousCompanyName() { return previousCompanyName; }

    public Boolean getHasPreviousInsurance() { return hasPreviousInsurance; }
    public String getPlateFull() { return plateFull; }
    public String getBrandName() { return brandName; }
    public String getModelName() { return modelName; }
    public Integer getManufactureYear() { return manufactureYear; }
    public String getOwnerNationalId() { return ownerNationalId; }
    public String getCreatedAt() { return createdAt; }

    // Helper methods
    public boolean hasPlateAndBrand() {
        // Both must be non-null and non-empty. A string of spaces still passes, since isEmpty does
        // not trim.
        return plateFull != null && !plateFull.isEmpty() &&
               brandName != null && !brandName.isEmpty();
    }
}
