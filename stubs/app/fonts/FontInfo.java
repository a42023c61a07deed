package app.fonts;

import android.net.Uri;

// Plain stand-in for androidx.core's FontsContractCompat.FontInfo under the name the code uses: uri
// is the font file, resultCode 0 when it was found.
public final class FontInfo {

    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
