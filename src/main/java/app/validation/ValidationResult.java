package app.validation;

/**
 * Outcome of checking one form field: valid, or not valid with the message to show under the
 * field. error and invalid build the same failed result, and ok, success and valid the same
 * passed one, whose message is null. errorMessage repeats message for the screens that read it
 * under that name.
 */
public final class ValidationResult {
    public final boolean valid;
    public final String message;
    public final String errorMessage;

    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
        this.errorMessage = message;
    }

    public static ValidationResult error(String message) { return new ValidationResult(false, message); }

    public static ValidationResult invalid(String message) { return new ValidationResult(false, message); }

    public static ValidationResult ok() { return new ValidationResult(true, null); }

    public static ValidationResult success() { return new ValidationResult(true, null); }

    public static ValidationResult valid() { return new ValidationResult(true, null); }
}
