/*
 * Holds a product as Gson reads it, with an int base price, an optional discounted price, an
 * optional government price, stock and variant data. getEffectivePrice relies on hasDiscount to
 * choose between the discounted and base price. hasConfiguredVariants reports variants only when
 * the flag and both lists agree.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {
    @SerializedName("id") private int id;
    @SerializedName("store_id") private int storeId;
    @SerializedName("store_name") private String storeName;
    @SerializedName("store_logo") private String storeLogo;
    @SerializedName("store_rating") private float storeRating;
    @SerializedName("category_id") private int categoryId;
    @SerializedName("category_name") private String categoryName;
    @SerializedName("name") private String name;
    @SerializedName("description") private String description;
    @SerializedName("image") private String image;
    @SerializedName("price") private int price;
    @SerializedName("discount_percent") private int discountPercent;
    /**
     * Boxed, so an absent discounted_price stays null; hasDiscount checks it before any unboxing.
     */
    @SerializedName("discounted_price") private Integer discountedPrice;
    @SerializedName("stock") private int stock;
    @SerializedName("unit") private String unit;
    @SerializedName("weight") private double weight;
    @SerializedName("is_government") private boolean isGovernment;
    /**
     * The government price counts only in hasGovernmentPrice and plays no part in
     * getEffectivePrice.
     */
    @SerializedName("government_price") private Integer governmentPrice;
    @SerializedName("government_category_id") private Integer governmentCategoryId;
    @SerializedName("government_category_name") private String governmentCategoryName;
    @SerializedName("max_per_order") private Integer maxPerOrder;
    @SerializedName("has_variants") private boolean hasVariants;
    /**
     * Plain image URL strings; ProductDetailData carries its own list of image objects separately.
     */
    @SerializedName("images") private List<String> images;
    @SerializedName("is_active") private boolean isActive;
    @SerializedName("sales_count") private int salesCount;
    @SerializedName("views_count") private int viewsCount;
    @SerializedName("attributes") private List<ProductAttribute> attributes;
    @SerializedName("variants") private List<ProductVariant> variants;
    @SerializedName("sort_order") private int sortOrder;
    @SerializedName("slug") private String slug;

    public int getId() { return id; }
    public int getStoreId() { return storeId; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getImage() { return image; }
    public String getUnit() { return unit; }
    public double getWeight() { return weight; }
    public String getStoreName() { return storeName; }
    public float getStoreRating() { return storeRating; }
    public String getCategoryName() { return categoryName; }
    public int getStock() { return stock; }
    public int getDiscountPercent() { return discountPercent; }
    public List<ProductAttribute> getAttributes() { return attributes; }
    public List<ProductVariant> getVariants() { return variants; }

    public int getPrice() { return price; }
    public Integer getDiscountedPrice() { return discountedPrice; }
    public Integer getGovernmentPrice() { return governmentPrice; }

    /**
     * Because hasDiscount is tested first, a null discountedPrice is never unboxed. For example,
     * price 100000 with discounted 80000 gives 80000, while discounted 0 or 120000 gives 100000.
     */
    public int getEffectivePrice() {
        return hasDiscount() ? discountedPrice : price;
    }

    public boolean hasDiscount() {
        // The discount must be present, positive and strictly below price; one equal to price
        // counts as no discount.
        return discountedPrice != null && discountedPrice > 0 && discountedPrice < price;
    }

    public boolean hasGovernmentPrice() {
        // A zero or negative government price counts as absent, the same as null.
        return governmentPrice != null && governmentPrice > 0;
    }

    public boolean hasVariants() { return hasVariants; }

    /**
     * The flag alone is not enough: a product flagged with variants but sent with a missing or
     * empty variants or attributes list gives false here, while hasVariants still gives true.
     */
    public boolean hasConfiguredVariants() {
        return hasVariants
                && variants != null && !variants.isEmpty()
                && attributes != null && !attributes.isEmpty();
    }

    /**
     * Zero or negative stock counts as out of stock.
     */
    public boolean isInStock() { return stock > 0; }
    public Integer getMaxPerOrder() { return maxPerOrder; }
}
