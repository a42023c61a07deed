/*
 * Request body carrying the accepted terms version, which Gson serializes under the key
 * terms_version.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AcceptTermsRequest {
    @SerializedName("terms_version")
    private String termsVersion;

    public AcceptTermsRequest(String v) {
        this.termsVersion = v;
    }
}
