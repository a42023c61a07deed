package app.cart;

/**
 * One cached cart row of the local "carts" table. lastSyncedAt is when it was written, in
 * milliseconds.
 */
public final class CartCacheEntry {
    public int id;
    public int userId;
    public int storeId;
    public String storeName;
    public String storeLogo;
    public int storeDeliveryFee;
    public int subtotal;
    public int deliveryFee;
    public int total;
    public int itemCount;
    public long lastSyncedAt;
}
