package com.shop.pelmetix.repository;

import com.google.gson.reflect.TypeToken;
import com.shop.pelmetix.models.Neighborhood;

import java.util.List;

/** TypeToken helper for list of neighborhoods. */
class NeighborhoodListTokenBackup extends TypeToken<List<Neighborhood>> {
    /**
     * Subclassing keeps the List<Neighborhood> element type readable by Gson at runtime.
     */
    public NeighborhoodListTokenBackup() {}
}
