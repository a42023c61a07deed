/*
 * Request body for saving a user vehicle. It is built by copying a UserVehicle field by field, so
 * Gson can write each field under the snake_case key in its annotation.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SaveUserVehicleBody {
    /**
     * Numeric fields are boxed, so a null on the source vehicle is carried through as null instead
     * of turning into 0.
     */
    @SerializedName("id") private Integer id;
    @SerializedName("nickname") private String nickname;
    @SerializedName("plate_type") private String plateType;
    @SerializedName("plate_class") private String plateClass;
    @SerializedName("plate_part1") private String platePart1;
    @SerializedName("plate_letter") private String plateLetter;
    @SerializedName("plate_part2") private String platePart2;
    @SerializedName("plate_city_code") private String plateCityCode;
    @SerializedName("owner_national_id") private String ownerNationalId;
    @SerializedName("owner_birth_date") private String ownerBirthDate;
    @SerializedName("vehicle_type") private String vehicleType;
    @SerializedName("vehicle_usage") private String vehicleUsage;
    @SerializedName("brand_id") private Integer brandId;
    @SerializedName("brand_name") private String brandName;
    @SerializedName("model_id") private Integer modelId;
    @SerializedName("model_name") private String modelName;
    @SerializedName("manufacture_year") private Integer manufactureYear;

    /**
     * Copies all seventeen fields from v one-to-one, with no checks or defaults, so any null in v
     * stays null. v itself must not be null, or the first getter call throws a
     * NullPointerException.
     */
    public static SaveUserVehicleBody fromUserVehicle(UserVehicle v) {
        SaveUserVehicleBody body = new SaveUserVehicleBody();
        body.id = v.getId();
        body.nickname = v.getNickname();
        body.plateType = v.getPlateType();
        body.plateClass = v.getPlateClass();
        body.platePart1 = v.getPlatePart1();
        body.plateLetter = v.getPlateLetter();
        body.platePart2 = v.getPlatePart2();
        body.plateCityCode = v.getPlateCityCode();
        body.ownerNationalId = v.getOwnerNationalId();
        body.ownerBirthDate = v.getOwnerBirthDate();
        body.vehicleType = v.getVehicleType();
        body.vehicleUsage = v.getVehicleUsage();
        body.brandId = v.getBrandId();
        body.brandName = v.getBrandName();
        body.modelId = v.getModelId();
        body.modelName = v.getModelName();
        body.manufactureYear = v.getManufactureYear();
        return body;
    }

    /**
     * This is the only mutator, so the nickname can be replaced after fromUserVehicle copied it
     * while every other copied field is left as it was.
     */
    public final void setNickname(String nickname) { this.nickname = nickname; }
}
