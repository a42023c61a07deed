/*
 * Result of paying a commission. Amount paid and new balance are longs, and only those two values
 * are exposed.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class PayCommissionResponse {
    @SerializedName("commission_id") private int commissionId;
    @SerializedName("txn_id") private int txnId;
    @SerializedName("amount_paid") private long amountPaid;
    @SerializedName("new_balance") private long newBalance;

    public long getAmountPaid() { return amountPaid; }
    public long getNewBalance() { return newBalance; }
}
