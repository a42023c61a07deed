/*
 * Gson model of a saved vehicle: its plate (as separate parts and as one full string), type,
 * usage, brand and model, a nickname and owner details. Values are only read through getters. One
 * helper tells motorcycle plates apart from others.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UserVehicle {

    /**
     * The id and the numeric fields are boxed, so missing values stay null and are not read as 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("plate_letter")
    private String plateLetter;

    @SerializedName("manufacture_year")
    private Integer manufactureYear;

    @SerializedName("plate_type")
    private String plateType;

    @SerializedName("vehicle_usage")
    private String vehicleUsage;

    /**
     * The plate arrives both split into parts and as plateFull; the two are kept as separate
     * fields and are not derived from each other here.
     */
    @SerializedName("plate_part1")
    private String platePart1;

    @SerializedName("plate_part2")
    private String platePart2;

    @SerializedName("plate_city_code")
    private String plateCityCode;

    @SerializedName("plate_class")
    private String plateClass;

    @SerializedName("plate_full")
    private String plateFull;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("model_id")
    private Integer modelId;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("owner_national_id")
    private String ownerNationalId;

    @SerializedName("owner_birth_date")
    private String ownerBirthDate;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    public Integer getId() { return id; }

    public String getPlateLetter() { return plateLetter; }

    public Integer getManufactureYear() { return manufactureYear; }

    public String getPlateType() { return plateType; }

    public String getVehicleUsage() { return vehicleUsage; }

    public String getPlatePart1() { return platePart1; }
    public String getPlatePart2() { return platePart2; }

    public String getPlateCityCode() { return plateCityCode; }

    public String getPlateClass() { return plateClass; }

    public String getPlateFull() { return plateFull; }

    public String getVehicleType() { return vehicleType; }

    public Integer getBrandId() { return brandId; }

    public Integer getModelId() { return modelId; }

    public String getBrandName() { return brandName; }

    public String getModelName() { return modelName; }

    public String getNickname() { return nickname; }

    public String getOwnerNationalId() { return ownerNationalId; }

    public String getOwnerBirthDate() { return ownerBirthDate; }

    /** Whether this vehicle is a motorcycle plate. */
    public boolean isMotorcycle() {
        // Matches the exact lowercase string only, and is false for null; "Motorcycle" would not
        // count.
        return "motorcycle".equals(plateType);
    }
}
