/*
 * Wraps a list of vehicle types and a string-keyed map whose values are lists of string maps.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Response wrapper for insurance types
 */
public class InsuranceTypesResponse {
    @SerializedName("types")
    private List<InsuranceVehicleType> types;

    @SerializedName("usages")
    private Map<String, List<Map<String, String>>> usages;

    /**
     * Raw types, so callers cast the elements and the map values themselves.
     */
    public List getTypes() { return types; }

    public Map getUsages() { return usages; }
}
