package fontload;

// Plain stand-in for a font-loaded callback that the code names fonts.ResourceListener. It lives
// in this package because a top-level folder "fonts" in the built classes hides the native
// graphics runtime's fonts/ resource from Robolectric (its system fonts then fail to load).
public interface ResourceListener {

    void onTypefaceLoaded(android.graphics.Typeface typeface);
}
