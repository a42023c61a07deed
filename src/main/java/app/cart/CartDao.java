package app.cart;

import androidx.room.RoomDatabase;

import support.SharedStatement;

/**
 * The cache's delete statements. Kind 0 deletes one user's carts (the user id is bound at 1); kind 1
 * deletes every cached cart.
 */
public final class CartDao extends SharedStatement {
    public final int kind;

    public CartDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 0) {
            return "DELETE FROM carts WHERE userId = ?";
        }
        return "DELETE FROM carts";
    }
}
