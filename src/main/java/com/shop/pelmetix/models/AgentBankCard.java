/*
 * Gson-mapped bank card of an agent as the server lists it: bank name, last four digits, a masked
 * form, the shaba number and whether it is the default card. Only read accessors are given, and
 * createdAt is parsed but not exposed.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AgentBankCard {

    @SerializedName("id")
    private int id;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("last_four")
    private String lastFour;

    @SerializedName("masked")
    private String masked;

    @SerializedName("shaba_number")
    private String shabaNumber;

    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("created_at")
    private String createdAt;

    public final String getBankName() { return bankName; }
    public final int getId() { return id; }
    public final String getLastFour() { return lastFour; }
    public final String getMasked() { return masked; }
    public final String getShabaNumber() { return shabaNumber; }
    public final boolean isDefault() { return isDefault; }
}
