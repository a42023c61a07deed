/*
 * Immutable outcome of a cart change: a success flag, a branch code set by StoreProductsCallback,
 * and a message that is null on success.
 */
package app.viewmodel;

/**
 * Result of a cart operation
 */
public class StoreProductsState {
    public final boolean success;
    public final String message;
    public final int code;

    public StoreProductsState(String message, int code, boolean success) {
        this.code = code;
        this.success = success;
        this.message = message;
    }
}
