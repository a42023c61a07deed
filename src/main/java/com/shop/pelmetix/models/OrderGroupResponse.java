/*
 * Holds an order group as Gson reads it: the group id, the orders in it, the group total and a
 * group-level payment_status. isCashOnDelivery and isPaid map that status through OrderStatus in
 * the same way Order does for one order.
 */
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
        return paymentStatus != null && !paymentStatus.isEmpty()
                && OrderStatus.fromPaymentStatus(paymentStatus) == OrderStatus.COD;
    }

    /**
     * Group-level twin of Order.isPaid: paid, verified or success, and a missing or empty
     * payment_status also counts as paid.
     */
    public boolean isPaid() {
        // The blank check returns before fromPaymentStatus, so a group with no payment_status is
        // paid here while its isCashOnDelivery is false.
        if (paymentStatus == null || paymentStatus.isEmpty()) return true;
        OrderStatus s = OrderStatus.fromPaymentStatus(paymentStatus);
        return s == OrderStatus.PAID
                || s == OrderStatus.VERIFIED
                || s == OrderStatus.SUCCESS;
    }
}
