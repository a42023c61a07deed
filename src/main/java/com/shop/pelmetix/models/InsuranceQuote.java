/*
 * One offer in a submission's quote list, read from JSON with getters only; isRecommended turns a
 * null flag into false.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Insurance quote model
 */
public class InsuranceQuote {
    @SerializedName("id")
    private Long id;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_logo_url")
    private String companyLogoUrl;

    /**
     * Integer, so a missing price reads as null, and unboxing it into an int throws.
     */
    @SerializedName("price_toman")
    private Integer priceToman;

    @SerializedName("description")
    private String description;

    /**
     * Defaults to false, but an explicit JSON null overwrites it, which is why the getter checks
     * for null.
     */
    @SerializedName("is_recommended")
    private Boolean isRecommended = false;

    @SerializedName("submission_id")
    private Long submissionId;

    @SerializedName("created_at")
    private String createdAt;

    // Getters
    public Long getId() { return id; }
    public String getCompanyName() { return companyName; }
    public Integer getPriceToman() { return priceToman; }
    public String getCompanyLogoUrl() { return companyLogoUrl; }
    public boolean isRecommended() { return isRecommended != null && isRecommended; }
    public String getDescription() { return description; }

}
