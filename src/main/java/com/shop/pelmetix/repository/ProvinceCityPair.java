package com.shop.pelmetix.repository;

import java.util.ArrayList;
import java.util.List;

/** Pair holding provinces (List<String>) and cities (List<CityInfo>) loaded together. */
public final class ProvinceCityPair {
    /**
     * Provinces hold names only. When built by ApiResponseCallback, both lists are non-null.
     */
    public final ArrayList provinces;
    public final List cities;

    public ProvinceCityPair(ArrayList provinces, List cities) {
        this.provinces = provinces;
        this.cities = cities;
    }
}
