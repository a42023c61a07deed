/*
 * Gson target for an agent's card list and the id of the default card; only the card list is
 * exposed, and it is untyped.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentBankCardsResponse {

    @SerializedName("default_card_id")
    private Integer defaultCardId;

    @SerializedName("cards")
    private List<AgentBankCard> cards;

    public final List getCards() { return cards; }
}
