/*
 * Immutable outcome of a cart change sent by StoreCallback: a success flag, a branch code, and a
 * message that is null on success.
 */
package app.viewmodel;

/**
 * State for operations
 */
public class StoreState {
    public final boolean success;
    public final String message;
    public final int code;

    public StoreState(String message, int code, boolean success) {
        this.code = code;
        this.success = success;
        this.message = message;
    }
}
