package app.viewmodel;

/**
 * A user-facing notice: a numeric code, or code 0 with a server message.
 */
public final class StatusMessage {
    /**
     * Gives a notice with no message text. Only code 0 carries a server message.
     */
    public static StatusMessage ofCode(int code) { return new StatusMessage(code, null); }
    public final int code;
    public final String message;
    public StatusMessage(int code, String message) { this.code = code; this.message = message; }
}
