/*
 * Request body for creating a service request. It is filled once through its constructor and
 * written by Gson under the annotated snake_case keys, and it has no setters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRequestInput {
    @SerializedName("category_id") private int categoryId;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    @SerializedName("address") private String address;
    @SerializedName("city") private String city;
    @SerializedName("contact_phone") private String contactPhone;
    @SerializedName("preferred_date") private String preferredDate;
    @SerializedName("preferred_time") private String preferredTime;
    /**
     * Urgency and the preferred date and time are free strings passed through unchecked. Budget
     * and coordinates are boxed, so callers may pass null for them.
     */
    @SerializedName("urgency") private String urgency;
    @SerializedName("budget_estimate") private Long budgetEstimate;
    @SerializedName("latitude") private Double latitude;
    @SerializedName("longitude") private Double longitude;
    @SerializedName("neighborhood_id") private Integer neighborhoodId;
    @SerializedName("photos") private List<String> photos;

    /**
     * Assigns every argument unchanged with no validation, so a null argument is stored as null.
     * Because categoryId is a primitive int, it can never be null.
     */
    public ServiceRequestInput(int categoryId, String title, String description,
                               String address, String city, String contactPhone,
                               String preferredDate, String preferredTime, String urgency,
                               Long budgetEstimate, Double latitude, Double longitude) {
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
        this.address = address;
        this.city = city;
        this.contactPhone = contactPhone;
        this.preferredDate = preferredDate;
        this.preferredTime = preferredTime;
        this.urgency = urgency;
        this.budgetEstimate = budgetEstimate;
        this.latitude = latitude;
        this.longitude = longitude;
        // Photos and neighborhoodId are not constructor parameters, so they start null and no
        // member shown here sets them afterwards.
        this.photos = null;
        this.neighborhoodId = null;
    }
}
