/*
 * Gson-serialized request that carries a withdrawal amount and a card id under the amount and
 * card_id keys; the no-argument constructor leaves both at zero.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

// ═══════════════════════════════════════════════════════════════════════════════
// REQUEST MODELS
// ═══════════════════════════════════════════════════════════════════════════════
public class WithdrawalRequest {
    @SerializedName("amount")        private long amount;
    @SerializedName("card_id")       private int  cardId;

    public WithdrawalRequest() {}

    public WithdrawalRequest(long amount, int cardId) {
        this.amount = amount;
        this.cardId = cardId;
    }
}
