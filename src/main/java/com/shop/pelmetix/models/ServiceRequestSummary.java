/*
 * Gson-mapped request record covering category, contact and location details, status with
 * cancellation data, price, rating, specialist name and lifecycle timestamps. Gson maps each
 * private field from its snake_case key, and subclasses reach these fields only through the
 * getters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * خلاصه‌ی یک درخواست خدمات.
 * جزئیات بیشتر در ServiceRequestDetail.
 */
public class ServiceRequestSummary {

    /**
     * Because id is a primitive long, a missing key reads as 0, while finalPrice, customerRating
     * and every timestamp stay null when absent.
     */
    @SerializedName("id") private long id;
    @SerializedName("category_id") private int categoryId;
    @SerializedName("category_name") private String categoryName;
    @SerializedName("category_icon") private String categoryIcon;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    @SerializedName("address") private String address;
    @SerializedName("city") private String city;
    @SerializedName("contact_phone") private String contactPhone;
    @SerializedName("preferred_date") private String preferredDate;
    /**
     * Status is kept as a raw string, and no set of allowed values is checked here.
     */
    @SerializedName("status") private String status;
    /**
     * As a boxed Long, finalPrice keeps a missing price distinct from a price of zero.
     */
    @SerializedName("final_price") private Long finalPrice;
    @SerializedName("cancel_reason") private String cancelReason;
    @SerializedName("cancelled_by") private String cancelledBy;
    @SerializedName("customer_rating") private Integer customerRating;
    @SerializedName("specialist_name") private String specialistName;
    /**
     * Lifecycle times arrive as strings and are not parsed or compared anywhere in this class.
     */
    @SerializedName("created_at") private String createdAt;
    @SerializedName("accepted_at") private String acceptedAt;
    @SerializedName("started_at") private String startedAt;
    @SerializedName("completed_at") private String completedAt;
    @SerializedName("cancelled_at") private String cancelledAt;

    /**
     * Getters return stored values as they are, with no defaults. A caller that unboxes finalPrice
     * or customerRating must check for null first, or it throws a NullPointerException.
     */
    public final long getId() { return id; }
    public final String getStatus() { return status; }
    public final String getCategoryName() { return categoryName; }

    public final String getCategoryIcon() { return categoryIcon; }

    public final String getCancelReason() { return cancelReason; }

    public final String getContactPhone() { return contactPhone; }

    public final String getCity() { return city; }

    public final String getDescription() { return description; }

    public final String getAddress() { return address; }

    public final String getTitle() { return title; }

    public final Long getFinalPrice() { return finalPrice; }

    public final Integer getCustomerRating() { return customerRating; }

    public final String getCreatedAt() { return createdAt; }

    public final String getPreferredDate() { return preferredDate; }

    public final String getSpecialistName() { return specialistName; }
}
