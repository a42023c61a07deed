/*
 * Gson-mapped page of specialists with total, limit and offset. Only the list is exposed,
 * raw-typed and null when the key is missing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** پاسخ صفحه‌بندی‌شده‌ی لیست متخصصین. */
public class SpecialistsResponse {

    @SerializedName("specialists") private List<SpecialistInfo> specialists;
    @SerializedName("total") private int total;
    @SerializedName("limit") private int limit;
    @SerializedName("offset") private int offset;

    public final List getSpecialists() { return specialists; }
}
