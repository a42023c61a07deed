/*
 * Gives Room the REPLACE insert statement and binds one entity's fields to its placeholders in
 * column order. kind picks both the statement and the binding branch. It must match the entity's
 * class, otherwise the cast in bind throws ClassCastException.
 */
package app.cart;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts cache rows, replacing a row with the same key. Kind 0 writes carts (CartCacheEntry),
 * kind 1 cart items (CartItemEntity), whose rowId 0 lets the table assign one.
 */
public final class CartInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public CartInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 0) {
            return "INSERT OR REPLACE INTO `carts` (`id`,`userId`,`storeId`,`storeName`,`storeLogo`,`storeDeliveryFee`,`subtotal`,`deliveryFee`,`total`,`itemCount`,`lastSyncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
        // nullif(?, 0) turns a bound rowId of 0 into NULL, so the table assigns a fresh key. For
        // example, rowId 0 inserts a new row, while rowId 7 replaces row 7.
        return "INSERT OR REPLACE INTO `cart_items` (`rowId`,`cartId`,`id`,`productId`,`productName`,`productImage`,`productUnit`,`quantity`,`priceAtAdd`,`totalPrice`,`maxPerOrder`,`stock`,`variantId`,`variantName`,`variantSku`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 0) {
            CartCacheEntry cart = (CartCacheEntry) entity;
            // Placeholder indexes start at 1 and follow the column list in createQuery. Reordering
            // one without the other writes values into the wrong columns.
            statement.bindLong(1, cart.id);
            statement.bindLong(2, cart.userId);
            statement.bindLong(3, cart.storeId);
            bindText(statement, 4, cart.storeName);
            bindText(statement, 5, cart.storeLogo);
            statement.bindLong(6, cart.storeDeliveryFee);
            statement.bindLong(7, cart.subtotal);
            statement.bindLong(8, cart.deliveryFee);
            statement.bindLong(9, cart.total);
            statement.bindLong(10, cart.itemCount);
            // lastSyncedAt is the only long field; the others are ints widened by bindLong.
            statement.bindLong(11, cart.lastSyncedAt);
            return;
        }
        CartItemEntity item = (CartItemEntity) entity;
        statement.bindLong(1, item.rowId);
        statement.bindLong(2, item.cartId);
        statement.bindLong(3, item.id);
        statement.bindLong(4, item.productId);
        bindText(statement, 5, item.productName);
        bindText(statement, 6, item.productImage);
        bindText(statement, 7, item.productUnit);
        statement.bindLong(8, item.quantity);
        statement.bindLong(9, item.priceAtAdd);
        statement.bindLong(10, item.totalPrice);
        statement.bindLong(11, item.maxPerOrder);
        statement.bindLong(12, item.stock);
        // variantId is a boxed Integer. A null is bound as SQL NULL instead of being unboxed,
        // which would throw NullPointerException.
        if (item.variantId == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, item.variantId);
        }
        bindText(statement, 14, item.variantName);
        bindText(statement, 15, item.variantSku);
    }

    /**
     * Used for every nullable text column, so a missing name, logo, unit or SKU is stored as SQL
     * NULL rather than passed to bindString.
     */
    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
