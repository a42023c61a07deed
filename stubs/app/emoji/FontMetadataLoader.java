package app.emoji;

import android.content.Context;

import app.fonts.FontInfo;
import app.loading.LoaderCallback;

// Plain stand-in for EmojiCompat's font-request metadata loader, which the shrunk build named so:
// lock guards callback, fetchFont asks the font provider, cleanUp releases it. No emoji font
// provider is installed here, so fetchFont reports "font not found" (result code 1).
public class FontMetadataLoader {

    public final Object lock = new Object();
    public final Context context;
    public LoaderCallback callback;

    public FontMetadataLoader(Context context) {
        this.context = context;
    }

    public FontInfo fetchFont() {
        return new FontInfo(null, 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
