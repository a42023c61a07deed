/*
 * Request body carrying only the commission_log_id of the commission to pay.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class PayCommissionRequest {
    @SerializedName("commission_log_id") private int commissionLogId;

    public PayCommissionRequest(int commissionLogId) {
        this.commissionLogId = commissionLogId;
    }
}
