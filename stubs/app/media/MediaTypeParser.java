package app.media;

import okhttp3.MediaType;

// Stands in for OkHttp's media type parsing (MediaType.get) under the name the code uses.
public final class MediaTypeParser {

    private MediaTypeParser() {
    }

    public static MediaType parse(String mediaType) {
        return MediaType.get(mediaType);
    }
}
