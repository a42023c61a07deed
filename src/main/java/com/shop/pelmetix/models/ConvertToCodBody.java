/*
 * Gson request body naming an order, an order group or both; under Gson's default settings a null
 * id is left out of the JSON.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ConvertToCodBody {
    @SerializedName("order_id")
    private final Integer orderId;

    @SerializedName("order_group_id")
    private final Integer orderGroupId;

    public ConvertToCodBody(Integer orderId, Integer orderGroupId) {
        this.orderId = orderId;
        this.orderGroupId = orderGroupId;
    }
}
