/*
 * Gson request body for opening a return on an order, with the selected item ids, a reason, detail
 * text and the refund amount requested.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestReturnBody {
    @SerializedName("order_id") private int orderId;
    @SerializedName("reason") private String reason;
    @SerializedName("reason_detail") private String reasonDetail;
    @SerializedName("item_ids") private List<Integer> itemIds;
    @SerializedName("requested_refund_amount") private int requestedRefundAmount;

    /**
     * Stores the given list without copying it, so changes the caller makes to that list show up
     * if the body is serialised later.
     */
    public RequestReturnBody(int orderId, String reason, String reasonDetail,
                             ArrayList<Integer> itemIds, int requestedRefundAmount) {
        this.orderId = orderId; this.reason = reason;
        this.reasonDetail = reasonDetail; this.itemIds = itemIds;
        this.requestedRefundAmount = requestedRefundAmount;
    }
}
