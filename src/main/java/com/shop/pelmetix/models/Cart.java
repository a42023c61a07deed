/*
 * Gson model of a cart tied to one store, holding its line items, item count and money amounts as
 * they were deserialized. No method here computes anything: subtotal, fees and total are stored
 * ints read through getters and replaced through setters. They agree with each other and with the
 * items only if whoever writes them keeps them in step. The item list and the nested special offer
 * are separate objects that Gson leaves null when the JSON omits them.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cart {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_logo")
    private String storeLogo;

    /**
     * getItems hands out this same list reference, so edits made through it change this cart's
     * items directly.
     */
    @SerializedName("items")
    private List<CartItem> items;

    @SerializedName("item_count")
    private int itemCount;

    @SerializedName("subtotal")
    private int subtotal;

    /**
     * deliveryFee and storeDeliveryFee are held side by side; nothing in this class derives one
     * from the other or adds either into total.
     */
    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("store_delivery_fee")
    private int storeDeliveryFee;

    @SerializedName("total")
    private int total;

    @SerializedName("special_offer")
    private CartSpecialOffer specialOffer;

    public final int getDeliveryFee() {
        return this.deliveryFee;
    }

    public final int getId() {
        return this.id;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final List<CartItem> getItems() {
        return this.items;
    }

    public final CartSpecialOffer getSpecialOffer() {
        return this.specialOffer;
    }

    public final int getStoreDeliveryFee() {
        return this.storeDeliveryFee;
    }

    public final int getStoreId() {
        return this.storeId;
    }

    public final String getStoreLogo() {
        return this.storeLogo;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final int getSubtotal() {
        return this.subtotal;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Takes an ArrayList although the field and getItems use List, so a caller holding another
     * List type must copy it into an ArrayList first.
     */
    public final void setItems(ArrayList<CartItem> items) {
        this.items = items;
    }

    public final void setStoreDeliveryFee(int storeDeliveryFee) {
        this.storeDeliveryFee = storeDeliveryFee;
    }

    public final void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public final void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }
}
