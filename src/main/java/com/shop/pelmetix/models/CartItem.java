/*
 * Gson model of one cart line: a product, an optional variant, the chosen quantity and the limits
 * that apply to it. No method multiplies priceAtAdd by quantity, so totalPrice is whatever was
 * deserialized or set. The two predicates compare quantity with stock and maxPerOrder. The variant
 * fields can be set here, but the government fields have no accessors.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class CartItem {
    @SerializedName("id")
    private int id;

    @SerializedName("cart_id")
    private int cartId;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_image")
    private String productImage;

    @SerializedName("product_unit")
    private String productUnit;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Changing quantity through setQuantity does not update totalPrice; the two must be set
     * together.
     */
    @SerializedName("price_at_add")
    private int priceAtAdd;

    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("stock")
    private int stock;

    @SerializedName("max_per_order")
    private int maxPerOrder;

    @SerializedName("is_government")
    private boolean isGovernment;

    @SerializedName("government_price")
    private int governmentPrice;

    @SerializedName("government_applied")
    private boolean governmentApplied;

    /**
     * Boxed so a line without a variant holds null rather than 0.
     */
    @SerializedName("variant_id")
    private Integer variantId;

    @SerializedName("variant_name")
    private String variantName;

    @SerializedName("variant_sku")
    private String variantSku;

    public final void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    public final void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public final void setVariantSku(String variantSku) {
        this.variantSku = variantSku;
    }

    /**
     * True for a quantity of 2 or more; 1, 0 or a negative quantity gives false.
     */
    public final boolean isBulkQuantity() {
        return this.quantity > 1;
    }

    /**
     * Answers whether the quantity is still below every limit that is positive; a stock or
     * maxPerOrder of zero or less is not treated as a limit.
     */
    public final boolean isOrderable() {
        if (this.stock > 0) {
            // With stock 5 and maxPerOrder 3, quantity 2 passes (2 < 3 and 2 < 5) and quantity 3
            // fails. With maxPerOrder 0 only stock counts, so quantity 4 against stock 5 passes.
            return this.maxPerOrder > 0 ? (this.quantity < this.maxPerOrder && this.quantity < this.stock) : this.quantity < this.stock;
        } else if (this.maxPerOrder > 0) {
            // Stock is zero or negative here, so only the per-order cap applies: maxPerOrder 2
            // allows quantity 1 but not 2.
            return this.quantity < this.maxPerOrder;
        } else {
            // Neither limit is positive, so any quantity is reported as orderable.
            return true;
        }
    }

    public final int getId() {
        return this.id;
    }

    public final int getMaxPerOrder() {
        return this.maxPerOrder;
    }

    public final int getPriceAtAdd() {
        return this.priceAtAdd;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductUnit() {
        return this.productUnit;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final int getStock() {
        return this.stock;
    }

    public final int getTotalPrice() {
        return this.totalPrice;
    }

    public final Integer getVariantId() {
        return this.variantId;
    }

    public final String getVariantName() {
        return this.variantName;
    }

    public final String getVariantSku() {
        return this.variantSku;
    }

    public final void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMaxPerOrder(int maxPerOrder) {
        this.maxPerOrder = maxPerOrder;
    }

    public final void setPriceAtAdd(int priceAtAdd) {
        this.priceAtAdd = priceAtAdd;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setStock(int stock) {
        this.stock = stock;
    }

    public final void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
