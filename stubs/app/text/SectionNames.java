package app.text;

// Plain stand-in for androidx.core's trace section naming under the name the code uses: format
// keeps a section name within the 127 characters a trace section allows.
public final class SectionNames {

    private SectionNames() {
    }

    public static String format(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
