/*
 * Gson model bundling lists that are loaded together: banners, categories, several product lists,
 * featured stores and neighborhoods, plus an optional city limit notice. The getters return the
 * stored list references unchanged, which may be null. Only the banners list has a combined
 * null-and-empty check. newestProducts and popularProducts have no getters here.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {
    @SerializedName("banners")
    private List<AppBanner> banners;

    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("newest_products")
    private List<Product> newestProducts;

    @SerializedName("popular_products")
    private List<Product> popularProducts;

    @SerializedName("government_products")
    private List<Product> governmentProducts;

    @SerializedName("featured_stores")
    private List<Store> featuredStores;

    @SerializedName("neighborhoods")
    private List<Neighborhood> neighborhoods;

    @SerializedName("city_limit")
    private CityLimit cityLimit;

    public final List<AppBanner> getBanners() {
        return this.banners;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final CityLimit getCityLimit() {
        return this.cityLimit;
    }

    public final List<Store> getFeaturedStores() {
        return this.featuredStores;
    }

    public final List<Product> getGovernmentProducts() {
        return this.governmentProducts;
    }

    public final List<Neighborhood> getNeighborhoods() {
        return this.neighborhoods;
    }

    /**
     * Returns false both when banners is null and when it is empty, so one call decides whether
     * there is anything to show.
     */
    public final boolean hasBanners() {
        List<AppBanner> banner = this.banners;
        return banner != null && !banner.isEmpty();
    }
    /**
     * Pairs an enabled flag with a message; getCityLimit returns null when the JSON omits the
     * whole object.
     */
    public static class CityLimit {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("message")
        private String message;

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}
