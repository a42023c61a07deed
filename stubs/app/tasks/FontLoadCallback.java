package app.tasks;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

// Stands in for androidx.core's ResourcesCompat.FontCallback under the name the code uses:
// onFontLoaded is onFontRetrieved, onIndex is onFontRetrievalFailed (its argument the reason).
public abstract class FontLoadCallback extends ResourcesCompat.FontCallback {

    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onIndex(int reason);

    @Override
    public void onFontRetrieved(Typeface typeface) {
        onFontLoaded(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        onIndex(reason);
    }
}
