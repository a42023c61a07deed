package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;
import com.shop.pelmetix.utils.OrderStatus;

import java.util.List;

public class OrderGroupResponse {

    @SerializedName("group_id") private int groupId;
    @SerializedName("group_number") private String groupNumber;
    @SerializedName("orders") private List<Order> orders;
    @SerializedName("total") private int total;
    @SerializedName("payment_status") private String paymentStatus;
    @SerializedName("commission_amount") private int commissionAmount;


    public int getGroupId() { return groupId; }
    public List<Order> getOrders() { return orders; }
    public int getTotal() { return total; }

    /**
     * group نقدی - payment_status=cod
     * با payment_status بررسی می‌شود
     */
    public boolean isCashOnDelivery() {
        // Group-level twin of Order.isCashOnDelivery. A null or empty payment_status never counts
        // as COD.
        return paymentStatus != null && !paymentStatus.isEmpty()
                && OrderStatus.fromPaymentStatus(paymentStatus) == OrderStatus.COD;
    }
}
