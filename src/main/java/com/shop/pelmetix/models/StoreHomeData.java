/*
 * Gson model of the store home payload. It holds banners, categories, four product lists and the
 * store itself, each read from its own JSON key. Every list has a matching has* check so a caller
 * can skip sections that are missing or empty.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreHomeData {

    @SerializedName("banners")
    private List<AppBanner> banners;

    @SerializedName("categories")
    private List<StoreCategory> categories;

    /**
     * Any of the four product lists may be null when its key is absent; use the matching has*
     * method before iterating.
     */
    @SerializedName("newest")
    private List<Product> newest;

    @SerializedName("most_viewed")
    private List<Product> mostViewed;

    @SerializedName("best_sellers")
    private List<Product> bestSellers;

    @SerializedName("amazing_discounts")
    private List<Product> amazingDiscounts;

    @SerializedName("store")
    private Store store;

    public List<AppBanner> getBanners() { return banners; }
    public List<StoreCategory> getCategories() { return categories; }
    public List<Product> getNewest() { return newest; }
    public List<Product> getMostViewed() { return mostViewed; }
    public List<Product> getBestSellers() { return bestSellers; }
    public List<Product> getAmazingDiscounts() { return amazingDiscounts; }
    public Store getStore() { return store; }

    /**
     * Each has* method returns false for both null and empty, so one check covers an absent key
     * and an empty array.
     */
    public boolean hasBanners() { return banners != null && !banners.isEmpty(); }
    public boolean hasCategories() { return categories != null && !categories.isEmpty(); }
    public boolean hasNewest() { return newest != null && !newest.isEmpty(); }
    public boolean hasMostViewed() { return mostViewed != null && !mostViewed.isEmpty(); }
    public boolean hasBestSellers() { return bestSellers != null && !bestSellers.isEmpty(); }
    public boolean hasAmazingDiscounts() { return amazingDiscounts != null && !amazingDiscounts.isEmpty(); }
}
