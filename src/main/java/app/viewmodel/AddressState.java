package app.viewmodel;

/**
 * Outcome of an address action as the address screen reads it: a status code that StatusMapper
 * turns into a message, and a server message used when the code is 0.
 */
public class AddressState {

    public final int code;
    public final String message;

    public AddressState(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
