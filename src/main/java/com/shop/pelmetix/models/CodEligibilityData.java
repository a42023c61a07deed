/*
 * Gson model of cash-on-delivery eligibility: a flag, allowance and order counts, and a reason and
 * message.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CodEligibilityData {
    @SerializedName("eligible")
    private boolean eligible;

    @SerializedName("cod_allowance")
    private int codAllowance;

    @SerializedName("cod_orders_count")
    private int codOrdersCount;

    @SerializedName("cod_remaining")
    private int codRemaining;

    @SerializedName("reason")
    private String reason;

    @SerializedName("message")
    private String message;


    public final boolean isEligible() {
        return this.eligible;
    }

    /**
     * This method and the next two each change a single field, so a full ineligible state with its
     * reason and fixed message needs all three calls.
     */
    public final void markIneligible() {
        this.eligible = false;
    }

    public final void setIneligibleReason() {
        this.reason = "ineligible";
    }

    public final void setIneligibleMessage() {
        this.message = "بررسی وضعیت پرداخت در محل ناموفق بود. لطفاً پرداخت اینترنتی را انتخاب کنید.";
    }
}
