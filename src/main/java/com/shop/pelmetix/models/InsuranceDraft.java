/*
 * Holds the answers of a multi-step vehicle insurance form in one mutable object whose fields map
 * through @SerializedName to snake_case JSON keys for Gson. Callers fill the vehicle, plate,
 * owner, claims, previous-policy and policyholder fields through setters and record the current
 * position with setStep. The premium figures have getters but no setters here, so they arrive only
 * through deserialization. Status starts as "draft", and resetStatus is the only method that
 * writes it. Gson works on the fields, so renaming an accessor leaves the JSON unchanged, while
 * editing a key string changes it.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so Gson runs the field initializers. A key
 * missing from the JSON leaves step at 1, status at "draft" and policyholderIsOwner at true, while
 * an explicit null for status replaces "draft" with null.
 */
public class InsuranceDraft {

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("vehicle_usage")
    private String vehicleUsage;

    /**
     * The plate is held as four separate strings (two parts, a letter and a city code) with no
     * joined form. No setter checks their length or characters, so empty or null values are stored
     * as given.
     */
    @SerializedName("plate_part1")
    private String platePart1;

    @SerializedName("plate_letter")
    private String plateLetter;

    @SerializedName("plate_part2")
    private String platePart2;

    @SerializedName("plate_city_code")
    private String plateCityCode;

    @SerializedName("plate_type")
    private String plateType;

    @SerializedName("plate_class")
    private String plateClass;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("plate_changed")
    private boolean plateChanged;

    @SerializedName("owner_national_id")
    private String ownerNationalId;

    @SerializedName("owner_birth_date")
    private String ownerBirthDate;

    /**
     * Integer, unlike the int claim counts, so the JSON can carry null for no id. brandName and
     * isCustomBrand are stored beside it, and no setter keeps the three consistent.
     */
    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("model_id")
    private Integer modelId;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("is_custom_brand")
    private boolean isCustomBrand;  // آیا برند سفارشی هست یا از لیست

    @SerializedName("is_custom_model")
    private boolean isCustomModel;  // آیا مدل سفارشی هست یا از لیست

    /**
     * Integer, so an unset year is null, and unboxing it into an int throws.
     */
    @SerializedName("manufacture_year")
    private Integer manufactureYear;

    @SerializedName("has_previous_insurance")
    private boolean hasPreviousInsurance;

    @SerializedName("had_claims")
    private boolean hadClaims;

    /**
     * The setter names its argument percent, but no range is checked. A missing key and a real
     * zero both read back as 0.
     */
    @SerializedName("no_claim_discount")
    private int noClaimDiscount;

    /**
     * Primitive counts that read as 0 when absent. Nothing here ties them to hadClaims, so callers
     * keep the flag and the counts in step.
     */
    @SerializedName("financial_claims")
    private int financialClaims;

    @SerializedName("bodily_claims")
    private int bodilyClaims;

    @SerializedName("driver_claims")
    private int driverClaims;

    /**
     * Starts true, so the owner is treated as the policyholder until
     * setPolicyholderIsOwner(false). Flipping it does not clear the policyholder fields below,
     * which are stored regardless of this flag.
     */
    @SerializedName("policyholder_is_owner")
    private boolean policyholderIsOwner = true;

    @SerializedName("policyholder_first_name")
    private String policyholderFirstName;

    @SerializedName("policyholder_last_name")
    private String policyholderLastName;

    @SerializedName("policyholder_mobile")
    private String policyholderMobile;

    @SerializedName("policyholder_birth_date")
    private String policyholderBirthDate;

    @SerializedName("policyholder_national_id")
    private String policyholderNationalId;

    @SerializedName("policyholder_address")
    private String policyholderAddress;

    @SerializedName("policyholder_province")
    private String policyholderProvince;

    @SerializedName("policyholder_city")
    private String policyholderCity;

    @SerializedName("policyholder_postal_code")
    private String policyholderPostalCode;

    @SerializedName("policyholder_email")
    private String policyholderEmail;

    /**
     * Starts at 1 on a new object; setStep stores any int without a range check.
     */
    @SerializedName("step")
    private int step = 1;

    /**
     * This value and the five pricing fields after it stay null until read from JSON. finalPremium
     * is taken as received; nothing here computes it from base premium, discount and tax.
     */
    @SerializedName("base_premium")
    private Integer basePremium;

    @SerializedName("discount_amount")
    private Integer discountAmount;

    @SerializedName("tax_amount")
    private Integer taxAmount;

    @SerializedName("final_premium")
    private Integer finalPremium;

    @SerializedName("quote_id")
    private Long quoteId;

    @SerializedName("price_calculated_at")
    private String priceCalculatedAt;

    /**
     * Kept as an unparsed string, so comparing it with the current time needs parsing by the
     * caller.
     */
    @SerializedName("price_expires_at")
    private String priceExpiresAt;

    @SerializedName("status")
    private String status = "draft";

    // بیمه قبلی
    @SerializedName("previous_company_id")
    private Integer previousCompanyId;

    /**
     * The previous-policy fields are stored independently of hasPreviousInsurance, and setting
     * that flag to false does not clear them.
     */
    @SerializedName("previous_company_name")
    private String previousCompanyName;

    @SerializedName("previous_policy_number")
    private String previousPolicyNumber;

    @SerializedName("previous_expiry_date")
    private String previousExpiryDate;

    /**
     * Writes the same "draft" value the field starts with and touches nothing else, so step,
     * prices and quoteId survive the reset.
     */
    public void resetStatus() {
        this.status = "draft";
    }

    public Integer getBasePremium() { return basePremium; }
    public Integer getDiscountAmount() { return discountAmount; }
    public Integer getTaxAmount() { return taxAmount; }
    public Integer getFinalPremium() { return finalPremium; }
    public Long getQuoteId() { return quoteId; }
    public String getPriceExpiresAt() { return priceExpiresAt; }
    public Integer getPreviousCompanyId() { return previousCompanyId; }
    public String getPreviousCompanyName() { return previousCompanyName; }
    public String getPreviousPolicyNumber() { return previousPolicyNumber; }
    public String getPreviousExpiryDate() { return previousExpiryDate; }
    public void setPreviousCompanyId(Integer previousCompanyId) { this.previousCompanyId = previousCompanyId; }
    public void setPreviousCompanyName(String previousCompanyName) { this.previousCompanyName = previousCompanyName; }
    public void setPreviousPolicyNumber(String previousPolicyNumber) { this.previousPolicyNumber = previousPolicyNumber; }
    public void setPreviousExpiryDate(String previousExpiryDate) { this.previousExpiryDate = previousExpiryDate; }

    public int getBodilyClaims() { return bodilyClaims; }
    public int getDriverClaims() { return driverClaims; }
    public int getFinancialClaims() { return financialClaims; }
    public Integer getManufactureYear() { return manufactureYear; }
    public String getModelName() { return modelName; }
    /**
     * Named hasPreviousInsurance() instead of the bean form. The JSON key comes from the field
     * annotation, so renaming this method does not change serialization.
     */
    public boolean hasPreviousInsurance() { return hasPreviousInsurance; }
    public boolean isHadClaims() { return hadClaims; }
    public int getNoClaimDiscount() { return noClaimDiscount; }

    public String getVehicleType() { return vehicleType; }
    public String getVehicleUsage() { return vehicleUsage; }
    public void setVehicleUsage(String vehicleUsage) { this.vehicleUsage = vehicleUsage; }
    public String getPlatePart1() { return platePart1; }
    public String getPlateLetter() { return plateLetter; }
    public String getPlatePart2() { return platePart2; }
    public String getPlateType() { return plateType; }
    public String getPlateClass() { return plateClass; }
    public boolean isPlateChanged() { return plateChanged; }
    public String getOwnerNationalId() { return ownerNationalId; }
    public String getOwnerBirthDate() { return ownerBirthDate; }
    public Integer getBrandId() { return brandId; }
    public Integer getModelId() { return modelId; }
    public String getBrandName() { return brandName; }
    /**
     * Getter isCustomBrand pairs with setter setIsCustomBrand, so bean-style tools infer different
     * property names for them. Gson reads fields and is unaffected.
     */
    public boolean isCustomBrand() { return isCustomBrand; }
    public boolean isCustomModel() { return isCustomModel; }

    // Policyholder getters
    public boolean isPolicyholderIsOwner() { return policyholderIsOwner; }
    public String getPolicyholderFirstName() { return policyholderFirstName; }
    public String getPolicyholderLastName() { return policyholderLastName; }
    public String getPolicyholderNationalId() { return policyholderNationalId; }
    public String getPolicyholderBirthDate() { return policyholderBirthDate; }
    public String getPolicyholderMobile() { return policyholderMobile; }
    public String getPolicyholderProvince() { return policyholderProvince; }
    public String getPolicyholderCity() { return policyholderCity; }
    public String getPolicyholderAddress() { return policyholderAddress; }
    public String getPolicyholderPostalCode() { return policyholderPostalCode; }
    public String getPolicyholderEmail() { return policyholderEmail; }
    public String getPlateCityCode() { return plateCityCode; }

    // Setters (بدون return value)
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
    public void setPlatePart1(String platePart1) { this.platePart1 = platePart1; }
    public void setPlateLetter(String plateLetter) { this.plateLetter = plateLetter; }
    public void setPlatePart2(String platePart2) { this.platePart2 = platePart2; }
    public void setPlateCityCode(String cityCode) { this.plateCityCode = cityCode; }
    public void setPlateType(String plateType) { this.plateType = plateType; }
    public void setPlateClass(String plateClass) { this.plateClass = plateClass; }
    public void setPlateChanged(boolean changed) { this.plateChanged = changed; }
    public void setOwnerNationalId(String id) { this.ownerNationalId = id; }
    public void setOwnerBirthDate(String date) { this.ownerBirthDate = date; }
    public void setBrandId(Integer id) { this.brandId = id; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public void setIsCustomBrand(boolean isCustom) { this.isCustomBrand = isCustom; }
    public void setModelId(Integer id) { this.modelId = id; }
    public void setModelName(String name) { this.modelName = name; }
    public void setIsCustomModel(boolean isCustom) { this.isCustomModel = isCustom; }
    public void setManufactureYear(Integer year) { this.manufactureYear = year; }
    public void setHasPreviousInsurance(boolean has) { this.hasPreviousInsurance = has; }
    public void setHadClaims(boolean had) { this.hadClaims = had; }
    public void setNoClaimDiscount(int percent) { this.noClaimDiscount = percent; }
    public void setFinancialClaims(int val) { this.financialClaims = val; }
    public void setBodilyClaims(int val) { this.bodilyClaims = val; }
    public void setDriverClaims(int val) { this.driverClaims = val; }
    public void setPolicyholderIsOwner(boolean isOwner) { this.policyholderIsOwner = isOwner; }
    public void setPolicyholderFirstName(String firstName) { this.policyholderFirstName = firstName; }
    public void setPolicyholderLastName(String lastName) { this.policyholderLastName = lastName; }
    public void setPolicyholderNationalId(String nationalId) { this.policyholderNationalId = nationalId; }
    public void setPolicyholderBirthDate(String birthDate) { this.policyholderBirthDate = birthDate; }
    public void setPolicyholderMobile(String mobile) { this.policyholderMobile = mobile; }
    public void setPolicyholderProvince(String province) { this.policyholderProvince = province; }
    public void setPolicyholderCity(String city) { this.policyholderCity = city; }
    public void setPolicyholderAddress(String address) { this.policyholderAddress = address; }
    public void setPolicyholderPostalCode(String postalCode) { this.policyholderPostalCode = postalCode; }
    public void setPolicyholderEmail(String email) { this.policyholderEmail = email; }
    public void setStep(int step) { this.step = step; }
    /**
     * quoteId is the one pricing-related field with a setter, so a caller can attach or clear it
     * with null without touching the premium values.
     */
    public void setQuoteId(Long quoteId) { this.quoteId = quoteId; }

    public int getStep() { return step; }
}
