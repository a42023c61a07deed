/*
 * Gson target describing the agent terms: whether the user is an agent, the current version,
 * whether and which version was accepted, and the terms text. Only the current version and the
 * text have getters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AgentTermsResponse {

    @SerializedName("is_agent")
    private boolean isAgent;

    @SerializedName("current_terms_version")
    private String currentTermsVersion;

    @SerializedName("has_accepted")
    private boolean hasAccepted;

    @SerializedName("accepted_version")
    private String acceptedVersion;

    @SerializedName("terms_text")
    private String termsText;

    @SerializedName("terms_version")
    private String termsVersion;

    // ── Getters ──
    public final String getCurrentTermsVersion() { return currentTermsVersion; }
    public final String getTermsText() { return termsText; }
}
