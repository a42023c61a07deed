package fonts;

// Plain stand-in for a font-loaded callback under the name the code uses.
public interface ResourceListener {

    void onTypefaceLoaded(android.graphics.Typeface typeface);
}
