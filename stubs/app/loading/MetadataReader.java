package app.loading;

import java.nio.MappedByteBuffer;

// Plain stand-in for EmojiCompat's font metadata reader under the name the code uses; read keeps
// the mapped font buffer as the metadata.
public final class MetadataReader {

    private MetadataReader() {
    }

    public static Object read(MappedByteBuffer buffer) {
        return buffer;
    }
}
