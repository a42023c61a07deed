/*
 * Gson-mapped snapshot of an agent wallet: available and pending balance, lifetime earned and
 * spent totals, and the count and sum of pending commissions. Amounts are long, and only read
 * accessors are given, so the object keeps the parsed values unchanged.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AgentWallet {

    @SerializedName("balance")
    private long balance;

    @SerializedName("pending_balance")
    private long pendingBalance;

    @SerializedName("total_earned")
    private long totalEarned;

    @SerializedName("total_spent")
    private long totalSpent;

    @SerializedName("pending_commission_count")
    private int pendingCommissionCount;

    @SerializedName("pending_commission_total")
    private long pendingCommissionTotal;

    // ── Getters ──
    public final long getBalance() { return balance; }
    public final long getPendingBalance() { return pendingBalance; }
    public final long getTotalEarned() { return totalEarned; }
    public final long getTotalSpent() { return totalSpent; }
    public final int getPendingCommissionCount() { return pendingCommissionCount; }
    public final long getPendingCommissionTotal() { return pendingCommissionTotal; }
}
