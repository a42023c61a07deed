/*
 * Gson target for the cart state returned after an item is added: the totals, the store the cart
 * belongs to as CartStoreInfo, and each line as CartStoreItem. Only itemsCount has a getter; the
 * nested classes and the other fields are filled by Gson and expose no accessors.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToCartData {

    @SerializedName("cart_id")
    private int cartId;

    @SerializedName("items_count")
    private int itemsCount;

    /**
     * Amounts here and in the nested classes are int as parsed; subtotal, delivery fee and total
     * are kept as given and are not recomputed on the client.
     */
    @SerializedName("subtotal")
    private int subtotal;

    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("total")
    private int total;

    @SerializedName("store")
    private CartStoreInfo store;

    @SerializedName("items")
    private List<CartStoreItem> items;

    public final int getItemsCount() { return itemsCount; }

    /**
     * Store summary for the cart: identity, logo, open flag, minimum order and the store's own
     * delivery fee.
     */
    public static class CartStoreInfo {
        @SerializedName("store_id")
        private int storeId;
        @SerializedName("name")
        private String name;
        @SerializedName("slug")
        private String slug;
        @SerializedName("logo")
        private String logo;
        @SerializedName("is_open")
        private boolean isOpen;
        @SerializedName("min_order")
        private int minOrder;
        @SerializedName("delivery_fee")
        private int deliveryFee;
    }

    /**
     * One cart line: product and optional variant details, pricing and quantity.
     */
    public static class CartStoreItem {
        @SerializedName("cart_item_id")
        private int cartItemId;
        @SerializedName("product_id")
        private int productId;
        @SerializedName("product_name")
        private String productName;
        @SerializedName("product_image")
        private String productImage;
        @SerializedName("variant_id")
        private Integer variantId;
        @SerializedName("variant_name")
        private String variantName;
        @SerializedName("variant_sku")
        private String variantSku;
        @SerializedName("price")
        private int price;
        /**
         * Integer so that a line with no discount keeps null, while currentPrice and total are
         * plain int and default to 0 when absent.
         */
        @SerializedName("discounted_price")
        private Integer discountedPrice;
        @SerializedName("current_price")
        private int currentPrice;
        @SerializedName("quantity")
        private int quantity;
        @SerializedName("unit")
        private String unit;
        @SerializedName("total")
        private int total;
    }
}
