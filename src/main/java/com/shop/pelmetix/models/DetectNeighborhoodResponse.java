/*
 * Gson response that wraps a detected neighborhood and city inside a data object, next to a
 * success flag and a message.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class DetectNeighborhoodResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private DataWrapper data;


    /**
     * Unwraps data so callers need no null check of their own: a missing data object gives null,
     * and so does data without a neighborhood.
     */
    public final Neighborhood getNeighborhood() {
        DataWrapper data = this.data;
        return data != null ? data.getNeighborhood() : null;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * City data has no getter here, so only its deserialized fields hold it.
     */
    public static class CityData {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("slug")
        private String slug;
    }

    public static class DataWrapper {
        @SerializedName("neighborhood")
        private Neighborhood neighborhood;

        @SerializedName("city")
        private CityData city;

        public final Neighborhood getNeighborhood() {
            return this.neighborhood;
        }
    }
}
