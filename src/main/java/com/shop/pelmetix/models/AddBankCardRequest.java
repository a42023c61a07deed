/*
 * Request body pairing a card number with a shaba number, which Gson writes as card_number and
 * shaba_number, in constructor order.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AddBankCardRequest {
    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("shaba_number")
    private String shabaNumber;

    public AddBankCardRequest(String card, String shaba) {
        this.cardNumber = card;
        this.shabaNumber = shaba;
    }
}
