package app.metadata;

import android.graphics.Typeface;

// Plain stand-in for EmojiCompat's metadata repository under the name the code uses: the emoji
// typeface and its metadata.
public final class EmojiMetadata {

    public final Typeface typeface;
    public final Object metadata;

    public EmojiMetadata(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
