package format;

// Stands in for the shrunk build's string concatenation helper under the name the code gives it:
// padLeft(value, prefix) is prefix followed by value.
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String padLeft(int value, String prefix) {
        return prefix + value;
    }
}
