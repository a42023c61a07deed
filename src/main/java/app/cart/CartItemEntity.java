package app.cart;

/**
 * One cached item row of the local "cart_items" table. rowId is the local key; cartId points at the
 * cart it belongs to, and variantId is null for a product without variants.
 */
public final class CartItemEntity {
    public int rowId;
    public int cartId;
    public int id;
    public int productId;
    public String productName;
    public String productImage;
    public String productUnit;
    public int quantity;
    public int priceAtAdd;
    public int totalPrice;
    public int maxPerOrder;
    public int stock;
    public Integer variantId;
    public String variantName;
    public String variantSku;
}
