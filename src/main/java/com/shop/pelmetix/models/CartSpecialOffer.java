/*
 * Gson model of the special-offer summary attached to a cart, made up of flags, counts and a
 * savings amount. specialItemsCount and quotaAvailable are filled only by deserialization, because
 * no getter or setter here touches them.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CartSpecialOffer {
    @SerializedName("available")
    private boolean available;

    @SerializedName("has_special_items")
    private boolean hasSpecialItems;

    @SerializedName("special_items_count")
    private int specialItemsCount;

    @SerializedName("quota_available")
    private int quotaAvailable;

    /**
     * A long, unlike the int money fields of the cart and its items, so getSavings and setSavings
     * work in long.
     */
    @SerializedName("savings")
    private long savings;

    @SerializedName("verified")
    private boolean verified;

    public final long getSavings() {
        return this.savings;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final boolean getHasSpecialItems() {
        return this.hasSpecialItems;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final void setHasSpecialItems(boolean hasSpecialItems) {
        this.hasSpecialItems = hasSpecialItems;
    }

    public final void setSavings(long savings) {
        this.savings = savings;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }
}
