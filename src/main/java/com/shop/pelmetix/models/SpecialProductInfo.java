/*
 * Gson-mapped product offered at a government price next to its regular price. Both prices are
 * primitive longs, so a missing key reads as 0, and getters exist only for display fields, not for
 * the product or store ids.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SpecialProductInfo {

    @SerializedName("product_id")        private int productId;
    @SerializedName("store_id")          private int storeId;
    @SerializedName("store_name")        private String storeName;
    @SerializedName("name")              private String name;
    @SerializedName("image")             private String image;
    @SerializedName("price")             private long price;
    @SerializedName("government_price")  private long governmentPrice;

    public final long getGovernmentPrice() { return governmentPrice; }

    public final String getImage() { return image; }

    public final String getName() { return name; }

    public final long getPrice() { return price; }

    public final String getStoreName() { return storeName; }
}
