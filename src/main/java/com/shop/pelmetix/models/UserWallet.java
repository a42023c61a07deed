/*
 * Gson model of the user's wallet totals. The balance can also be read as display text built
 * through the shared number format.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;
import com.shop.pelmetix.utils.FormatUtils;

public class UserWallet {

    @SerializedName("user_id")
    private int userId;

    /**
     * Amounts are longs, so large totals do not overflow an int.
     */
    @SerializedName("balance")
    private long balance;

    @SerializedName("total_earned")
    private long totalEarned;

    @SerializedName("total_spent")
    private long totalSpent;

    @SerializedName("currency")
    private String currency;

    @SerializedName("updated_at")
    private String updatedAt;

    public long getBalance() { return balance; }
    public long getTotalEarned() { return totalEarned; }
    public long getTotalSpent() { return totalSpent; }

    /**
     * Balance formatted for display.
     */
    public String getFormattedBalance() {
        // The raw balance is formatted with the NUMBER_FORMAT instance from FormatUtils.
        return FormatUtils.NUMBER_FORMAT.format(balance);
    }
}
