package com.shop.pelmetix.repository;

/**
 * A real-estate listing as the post form fills it in; ListingSubmitTask turns it into the
 * multipart fields of postListing or agentPostListing. Null numbers and texts are left out of the
 * form where the task says so.
 */
public final class ListingDraft {
    public String transactionType;
    public String propertyType;
    public String title;
    public String description;
    public long price;
    public boolean isNegotiable;

    public Integer areaM2;
    public Integer bedrooms;
    public Integer floorNumber;
    public Integer totalFloors;
    public Integer yearBuilt;

    public int parkingSpaces;
    public boolean hasElevator;
    public boolean hasStorage;
    public boolean hasBalcony;
    public boolean hasDeed;
    public String deedType;

    public String province;
    public String city;
    /** 0 when no city was picked; only a positive id is sent. */
    public int cityId;
    public String neighborhood;
    public Integer neighborhoodId;
    public String address;
    /** The deal the form's transaction picker shows; the form does not send it. */
    public String transaction;
}
