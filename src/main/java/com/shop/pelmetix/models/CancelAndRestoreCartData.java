/*
 * Gson target for the result of cancelling orders and returning their items to the cart: the group
 * id, the cancelled orders as OrderBrief, the restored item count and the new cart count. Only the
 * cart count has a getter.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelAndRestoreCartData {

    @SerializedName("order_group_id")
    private Integer orderGroupId;

    @SerializedName("cancelled_orders")
    private List<OrderBrief> cancelledOrders;

    @SerializedName("restored_items")
    private int restoredItems;

    @SerializedName("cart_count")
    private int cartCount;

    public final int getCartCount() { return cartCount; }

    /**
     * Order id and invoice number of one cancelled order.
     */
    public static class OrderBrief {
        @SerializedName("order_id")
        private int orderId;

        @SerializedName("invoice_number")
        private String invoiceNumber;
    }
}
