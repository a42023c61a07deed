package com.shop.pelmetix.utils;

/**
 * One line of the guest cart: a product id and how many of it. Stored as JSON by GeneralUtils
 * until the guest logs in and the lines are merged into the server cart.
 */
public final class ItemCount {

    public int itemId;
    public int quantity;

    /**
     * One of the product; adding it again to the guest cart raises the quantity.
     */
    public ItemCount(int itemId) {
        this.itemId = itemId;
        this.quantity = 1;
    }
}
