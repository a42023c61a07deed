/*
 * Adds a status timeline, the assigned specialist and permission flags to the request summary.
 * Gson fills the inherited summary fields and these extra ones from the same JSON object.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** جزئیات کامل یک درخواست. */
public class ServiceRequestDetail extends ServiceRequestSummary {

    @SerializedName("timeline") private List<TimelineEntry> timeline;
    /**
     * The flags are boxed, so a missing key stays null. The accessors below treat both null and
     * false as false.
     */
    @SerializedName("can_cancel") private Boolean canCancel;
    @SerializedName("can_rate") private Boolean canRate;
    @SerializedName("specialist") private SpecialistInfo specialist;

    public static class TimelineEntry {
        @SerializedName("status") private String status;
        @SerializedName("at") private String at;
        public final String getStatus() { return status; }
        public final String getAt() { return at; }
    }

    /**
     * Nested type, separate from the top-level SpecialistInfo model, that holds only name, phone,
     * city and years of experience.
     */
    public static class SpecialistInfo {
        @SerializedName("name") private String name;
        @SerializedName("phone") private String phone;
        @SerializedName("city") private String city;
        @SerializedName("experience_years") private Integer experienceYears;
        public final String getName() { return name; }
        public final String getPhone() { return phone; }
        public final String getCity() { return city; }
        public final Integer getExperienceYears() { return experienceYears; }
    }

    /**
     * Null-safe unboxing: a missing can_cancel gives false instead of throwing a
     * NullPointerException.
     */
    public final boolean isCanceledAllowed() { return canCancel != null && canCancel; }
    public final boolean isCanRate() { return canRate != null && canRate; }

    public final List getTimeline() { return timeline; }
    public final SpecialistInfo getSpecialist() { return specialist; }
}
