package app.http;

import java.util.regex.Pattern;

// Stands in for OkHttp's media type grammar under the name the code uses: TYPE_PATTERN matches a
// type/subtype pair.
public final class MediaTypeHolder {

    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    private MediaTypeHolder() {
    }
}
