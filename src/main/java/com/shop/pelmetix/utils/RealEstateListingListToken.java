/*
 * Subclassing TypeToken keeps List<RealEstateListing> at runtime so Gson can build listing
 * elements.
 */
package com.shop.pelmetix.utils;

import com.google.gson.reflect.TypeToken;
import com.shop.pelmetix.models.RealEstateListing;

import java.util.List;

class RealEstateListingListToken extends TypeToken<List<RealEstateListing>> {
    public RealEstateListingListToken() {}
}
