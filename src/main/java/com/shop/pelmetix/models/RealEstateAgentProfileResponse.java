/*
 * Gson-mapped answer to an agent profile lookup: an is_agent flag, the agent record, the current
 * terms version and the latest request for a larger listing quota. The nested ListingRequest holds
 * the requested and current quota with its review status, notes and timestamps.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class RealEstateAgentProfileResponse {
    /**
     * The field named agent maps is_agent; the profile object itself sits in agentProfile under
     * the agent key.
     */
    @SerializedName("is_agent") private boolean agent;
    @SerializedName("agent") private RealEstateAgent agentProfile;
    @SerializedName("current_terms_version") private String currentTermsVersion;
    /**
     * Null when the response has no last_listing_request.
     */
    @SerializedName("last_listing_request") private ListingRequest lastListingRequest;

    public boolean isAgent() { return agent; }
    public RealEstateAgent getAgentProfile() { return agentProfile; }
    public String getCurrentTermsVersion() { return currentTermsVersion; }
    public ListingRequest getLastListingRequest() { return lastListingRequest; }

    public static class ListingRequest {
        @SerializedName("id") private int id;
        @SerializedName("requested_quota") private int requestedQuota;
        @SerializedName("current_quota") private int currentQuota;
        @SerializedName("reason") private String reason;
        @SerializedName("admin_note") private String adminNote;
        @SerializedName("status") private String status;
        @SerializedName("created_at") private String createdAt;
        @SerializedName("reviewed_at") private String reviewedAt;

        public int getRequestedQuota() { return requestedQuota; }
        public int getCurrentQuota() { return currentQuota; }
        public String getStatus() { return status; }
    }
}
