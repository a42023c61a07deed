package listeners;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The cart cache's schema, which PelmetixDatabase_Impl hands to its open helper together with
 * the schema's identity hash (the delegate Room generates for a database). Each cart_items row
 * belongs to a cart, so deleting a user's carts also deletes their items before CartRepository
 * writes the fresh copies.
 */
public final class ChangeTypeConfirmListener extends RoomOpenHelper.Delegate {

    // The database that opens with this schema; the schema itself needs nothing from it.
    public ChangeTypeConfirmListener(RoomDatabase database) {
        super(1);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `carts` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `storeName` TEXT, `storeLogo` TEXT, `storeDeliveryFee` INTEGER NOT NULL, `subtotal` INTEGER NOT NULL, `deliveryFee` INTEGER NOT NULL, `total` INTEGER NOT NULL, `itemCount` INTEGER NOT NULL, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // rowId 0 from the insert adapter becomes NULL, so the table numbers the row itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cartId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `productImage` TEXT, `productUnit` TEXT, `quantity` INTEGER NOT NULL, `priceAtAdd` INTEGER NOT NULL, `totalPrice` INTEGER NOT NULL, `maxPerOrder` INTEGER NOT NULL, `stock` INTEGER NOT NULL, `variantId` INTEGER, `variantName` TEXT, `variantSku` TEXT, FOREIGN KEY(`cartId`) REFERENCES `carts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_cartId` ON `cart_items` (`cartId`)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `carts`");
        db.execSQL("DROP TABLE IF EXISTS `cart_items`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // SQLite leaves foreign keys off on each new connection; the cascade above needs them.
        db.execSQL("PRAGMA foreign_keys = ON");
    }
}
