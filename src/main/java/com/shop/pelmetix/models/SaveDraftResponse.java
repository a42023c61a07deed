/*
 * Gson-mapped reply to saving a draft quote. It exposes only the quote id, as a Long that is null
 * when the key is absent.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SaveDraftResponse {
    @SerializedName("quote_id") private Long quoteId;
    @SerializedName("current_step") private Integer currentStep;
    @SerializedName("status") private String status;
    public final Long getQuoteId() { return quoteId; }
}
