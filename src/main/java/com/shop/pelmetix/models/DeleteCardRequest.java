/*
 * Gson request body carrying only the id of the card to delete, set by the constructor.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class DeleteCardRequest {
    @SerializedName("card_id")
    private int cardId;

    public DeleteCardRequest(int cardId) {
        this.cardId = cardId;
    }
}
