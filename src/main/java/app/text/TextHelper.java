package app.text;

import android.widget.TextView;

/**
 * Small text helpers for form screens. The field readers return the field's text with surrounding
 * spaces removed; callers check getText() for null first, as a field with no text gives "".
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** The field's text, trimmed: "  Tehran " gives "Tehran". */
    public static String textOf(TextView field) {
        CharSequence text = field.getText();
        return text != null ? text.toString().trim() : "";
    }

    public static String trimmedText(TextView field) { return textOf(field); }

    public static String asString(TextView field) { return textOf(field); }

    /** True for text with at least one non-space character; false for null, "" or "  ". */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** The parts joined in order, with null parts written as "". */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }
}
