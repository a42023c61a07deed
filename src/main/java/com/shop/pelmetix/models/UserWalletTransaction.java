/*
 * Gson model of one wallet ledger entry: its type, amount, the balance after it, a note and an
 * optional reference.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UserWalletTransaction {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private long amount;

    @SerializedName("balance_after")
    private long balanceAfter;

    @SerializedName("note")
    private String note;

    @SerializedName("reference_type")
    private String referenceType;

    /**
     * Boxed so that entries without a reference keep null.
     */
    @SerializedName("reference_id")
    private Integer referenceId;

    @SerializedName("created_at")
    private String createdAt;

    public int getId() { return id; }
    public long getAmount() { return amount; }
    public long getBalanceAfter() { return balanceAfter; }
    public String getNote() { return note; }
    public String getReferenceType() { return referenceType; }
    public String getCreatedAt() { return createdAt; }

    /**
     * Whether this transaction is a credit (deposit).
     */
    public boolean isCredit() {
        // The match ignores case, so "CREDIT" and "credit" both count; a null type gives false.
        return "credit".equalsIgnoreCase(type);
    }
}
