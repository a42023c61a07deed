/*
 * Immutable outcome of a cart action: a numeric code, a success flag and an optional message. The
 * constructor takes them in a different order (message, code, success).
 */
package app.viewmodel;

public final class CartActionState {
    public final int code;
    public final boolean success;
    public final String message;

    public CartActionState(String str, int i, boolean z) {
        this.code = i;
        this.success = z;
        this.message = str;
    }
}
