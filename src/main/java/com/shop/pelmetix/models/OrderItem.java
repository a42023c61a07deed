package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order. price is the line's amount in toman, and primitives read 0 when their key
 * is missing. getName and getImageUrl give the same values as getProductName and getImage.
 */
public class OrderItem {
    @SerializedName("id") private int id;
    @SerializedName("product_id") private int productId;
    @SerializedName("product_name") private String productName;
    @SerializedName("product_image") private String image;
    @SerializedName("quantity") private int quantity;
    @SerializedName("total_price") private int price;

    public int getId() { return id; }
    public int getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getName() { return productName; }
    public String getImage() { return image; }
    public String getImageUrl() { return image; }
    public int getQuantity() { return quantity; }
    public int getPrice() { return price; }
}
