/*
 * Gson response giving the deleted card's id and the new default card's id, which is null when
 * none is named.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class DeleteCardResponse {
    @SerializedName("deleted_card_id")
    private int deletedCardId;

    @SerializedName("new_default_id")
    private Integer newDefaultId;
}
