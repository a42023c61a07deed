package com.shop.pelmetix.repository;

import com.google.gson.reflect.TypeToken;
import com.shop.pelmetix.models.CityInfo;

import java.util.List;

/** TypeToken for List<CityInfo> — same as Token variant. */
class CityInfoListTokenAlt extends TypeToken<List<CityInfo>> {
    /**
     * Subclassing keeps the List<CityInfo> element type readable by Gson at runtime.
     */
    public CityInfoListTokenAlt() {}
}
