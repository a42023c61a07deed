/*
 * Holds one Gson-mapped variant of a product, with its own optional price, discount, stock, image
 * and list of attribute/value pairs. The price helpers treat a null or non-positive amount as
 * absent. getEffectivePrice prefers discountedPrice, then price, then the caller's product base
 * price. hasDiscount needs a discount strictly below a price that is present.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductVariant {

    @SerializedName("id")
    private int id;

    @SerializedName("sku")
    private String sku;

    /**
     * Boxed, so a missing or null JSON value stays null rather than becoming 0; the helpers below
     * check for both null and zero.
     */
    @SerializedName("price")
    private Integer price;

    @SerializedName("discounted_price")
    private Integer discountedPrice;

    @SerializedName("stock")
    private int stock;

    @SerializedName("image")
    private String image;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("values")
    private List<VariantValue> values;

    @SerializedName("government_price")
    private Integer governmentPrice;

    @SerializedName("display_order")
    private int displayOrder;

    public int getId() { return id; }
    public String getSku() { return sku; }
    public Integer getPrice() { return price; }
    public Integer getDiscountedPrice() { return discountedPrice; }
    public int getStock() { return stock; }
    public String getImage() { return image; }
    public boolean isActive() { return isActive; }
    public List<VariantValue> getValues() { return values; }

    /**
     * Example: discountedPrice 0, price 120000 and base 150000 give 120000, because 0 fails the
     * first check; with both fields null the base is returned.
     */
    public int getEffectivePrice(int productBasePrice) {
        if (discountedPrice != null && discountedPrice > 0) return discountedPrice;
        if (price != null && price > 0) return price;
        return productBasePrice;
    }

    public boolean isInStock() { return stock > 0; }

    public boolean hasImage() { return image != null && !image.isEmpty(); }
    /**
     * A discount with no price counts as no discount: discountedPrice 90 with price null gives
     * false, and so does 90 against 90.
     */
    public boolean hasDiscount() {
        return discountedPrice != null && discountedPrice > 0
                && price != null && discountedPrice < price;
    }
    public boolean hasPrice() {
        return (price != null && price > 0) || (discountedPrice != null && discountedPrice > 0);
    }

    /**
     * One attribute/value pair chosen for the variant; only the two ids have getters.
     */
    public static class VariantValue {
        @SerializedName("attribute_id")
        private int attributeId;

        @SerializedName("attribute_name")
        private String attributeName;

        @SerializedName("value_id")
        private int valueId;

        @SerializedName("value")
        private String value;

        public int getAttributeId() { return attributeId; }
        public int getValueId() { return valueId; }
    }
}
