package app.loading;

import app.metadata.EmojiMetadata;

// Plain stand-in for EmojiCompat's metadata loader callback under the name the code uses.
public interface LoaderCallback {

    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable throwable);
}
