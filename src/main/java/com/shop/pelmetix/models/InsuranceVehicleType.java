package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * Insurance vehicle type model
 */
public class InsuranceVehicleType {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * No-arg constructor for Gson; all fields stay null until the JSON fills them.
     */
    public InsuranceVehicleType() {
    }

    // Fallback motorcycle type; the argument is not used
    public InsuranceVehicleType(int ignored) {
        id = "motorcycle";
        name = "موتورسیکلت";
        icon = "motorcycle";
    }

    // Getters
    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
}
