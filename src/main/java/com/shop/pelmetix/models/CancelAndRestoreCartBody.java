/*
 * Request body identifying an order and an order group by boxed Integer ids, either of which can
 * be null.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CancelAndRestoreCartBody {
    @SerializedName("order_id")
    private final Integer orderId;

    @SerializedName("order_group_id")
    private final Integer orderGroupId;

    public CancelAndRestoreCartBody(Integer orderId, Integer orderGroupId) {
        this.orderId = orderId;
        this.orderGroupId = orderGroupId;
    }
}
