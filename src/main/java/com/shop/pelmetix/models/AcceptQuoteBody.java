/*
 * Request body that Gson serializes with the given id under the JSON key quote_id.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AcceptQuoteBody {
    @SerializedName("quote_id")
    private final long quoteId;

    public AcceptQuoteBody(long id) {
        this.quoteId = id;
    }
}
