/*
 * Gson-mapped wallet ledger entry with type, amount, the balance after it, a note and what it
 * references. referenceId and idempotencyKey are parsed but have no getters.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AgentWalletTransaction {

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

    @SerializedName("reference_id")
    private Integer referenceId;

    @SerializedName("idempotency_key")
    private String idempotencyKey;

    @SerializedName("created_at")
    private String createdAt;

    // ── Getters ──
    public final int getId() { return id; }
    public final String getType() { return type; }
    public final long getAmount() { return amount; }
    public final long getBalanceAfter() { return balanceAfter; }
    public final String getNote() { return note; }
    public final String getReferenceType() { return referenceType; }
    public final String getCreatedAt() { return createdAt; }

    /**
     * Case-insensitive, so credit and CREDIT both count; a null type or any other type, such as
     * debit, returns false.
     */
    public final boolean isCredit() { return "credit".equalsIgnoreCase(type); }
}
