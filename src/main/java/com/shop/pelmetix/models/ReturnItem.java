/*
 * Gson-mapped line of a return request: the order item, product name and image, quantity returned
 * and refund amount; ReturnRequest.getItems yields these.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ReturnItem {
    @SerializedName("order_item_id") private int orderItemId;
    @SerializedName("product_name") private String productName;
    @SerializedName("product_image") private String productImage;
    @SerializedName("quantity") private int quantity;
    /**
     * A primitive int, so a missing refund_amount reads as 0.
     */
    @SerializedName("refund_amount") private int refundAmount;

    public String getProductImage() { return productImage; }
    public String getProductName() { return productName; }
    public int getQuantity() { return quantity; }
    public int getRefundAmount() { return refundAmount; }
}
