/*
 * Gson-mapped real estate listing: property details, location, media, contact and agency data,
 * moderation status and per-user flags such as ownership and saved state. Gson fills every field
 * from JSON, and setSaved is the only mutator, so saved is the one value that can change after
 * parsing. Optional numeric details use boxed types so missing values stay null. Flags and counts
 * default to false or 0 when their keys are absent.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealEstateListing {
    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("property_type") private String propertyType;
    @SerializedName("transaction_type") private String transactionType;
    /**
     * A long, so amounts beyond int range fit; it reads as 0 when absent.
     */
    @SerializedName("price") private long price;
    @SerializedName("is_negotiable") private boolean negotiable;
    /**
     * Boxed Integers keep an unknown value (null) apart from a real 0, for example no floor given
     * versus floor 0; callers must null-check before unboxing these getters.
     */
    @SerializedName("area_m2") private Integer areaM2;
    @SerializedName("bedrooms") private Integer bedrooms;
    @SerializedName("bathrooms") private Integer bathrooms;
    @SerializedName("floor_number") private Integer floorNumber;
    @SerializedName("total_floors") private Integer totalFloors;
    @SerializedName("year_built") private Integer yearBuilt;
    @SerializedName("deed_type") private String deedType;
    /**
     * Primitive, so a missing parking_spaces reads as 0, the same as no parking.
     */
    @SerializedName("parking_spaces") private int parkingSpaces;
    @SerializedName("has_elevator") private boolean hasElevator;
    @SerializedName("has_storage") private boolean hasStorage;
    @SerializedName("has_balcony") private boolean hasBalcony;
    @SerializedName("province") private String province;
    @SerializedName("city") private String city;
    @SerializedName("neighborhood") private String neighborhood;
    @SerializedName("address") private String address;
    /**
     * Boxed Doubles that stay null when no coordinates were sent.
     */
    @SerializedName("latitude") private Double latitude;
    @SerializedName("longitude") private Double longitude;
    /**
     * A single image_path and an images list are mapped separately; either one may be null if its
     * key is absent.
     */
    @SerializedName("image_path") private String imagePath;
    @SerializedName("images") private List<String> images;
    @SerializedName("status") private String status;
    @SerializedName("views") private int views;
    @SerializedName("description") private String description;
    @SerializedName("contact_phone") private String contactPhone;
    @SerializedName("listing_source") private String listingSource;
    @SerializedName("commission_split") private int commissionSplit;
    @SerializedName("owner_name") private String ownerName;
    @SerializedName("agency_name") private String agencyName;
    @SerializedName("agency_phone") private String agencyPhone;
    @SerializedName("agent_id") private Integer agentId;
    @SerializedName("my_note") private String myNote;
    @SerializedName("rejection_reason") private String rejectionReason;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("updated_at") private String updatedAt;

    @SerializedName("has_deed") private boolean hasDeed;
    /**
     * isOwner returns this is_owner flag as sent; it is not computed by comparing userId.
     */
    @SerializedName("is_owner") private boolean owner;
    @SerializedName("user_id") private int userId;

    @SerializedName("is_saved")
    private boolean saved;

    @SerializedName("approved_at") private String approvedAt;
    @SerializedName("assigned_at") private String assignedAt;

    // Getters
    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getPropertyType() { return propertyType; }
    public String getTransactionType() { return transactionType; }
    public long getPrice() { return price; }
    public Integer getAreaM2() { return areaM2; }
    public Integer getBedrooms() { return bedrooms; }
    public Integer getBathrooms() { return bathrooms; }
    public Integer getFloorNumber() { return floorNumber; }
    public Integer getTotalFloors() { return totalFloors; }
    public int getParkingSpaces() { return parkingSpaces; }
    /**
     * These getters return the raw feature flags; an absent key gives false.
     */
    public boolean hasElevator() { return hasElevator; }
    public boolean hasStorage() { return hasStorage; }
    public boolean hasBalcony() { return hasBalcony; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getNeighborhood() { return neighborhood; }
    public String getAddress() { return address; }
    public String getImagePath() { return imagePath; }
    public List<String> getImages() { return images; }
    public String getStatus() { return status; }
    public int getViews() { return views; }
    public String getDescription() { return description; }
    public String getContactPhone() { return contactPhone; }
    public String getListingSource() { return listingSource; }
    public String getOwnerName() { return ownerName; }
    public String getAgencyName() { return agencyName; }
    public String getAgencyPhone() { return agencyPhone; }
    /**
     * May return null, so compare it with equals or null-check it before unboxing.
     */
    public Integer getAgentId() { return agentId; }
    public String getMyNote() { return myNote; }
    public boolean isSaved() { return saved; }
    /**
     * Changes only this in-memory object; nothing in this class sends the change anywhere.
     */
    public void setSaved(boolean saved) { this.saved = saved; }
    public boolean isHasDeed() { return hasDeed; }
    public boolean isOwner() { return owner; }
    public Integer getYearBuilt() {
        return yearBuilt;
    }
    public String getDeedType() {
        return deedType;
    }
}
