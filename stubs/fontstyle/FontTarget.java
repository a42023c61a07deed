package fontstyle;

// Plain stand-in for a view that takes a loaded typeface under the name the code uses.
public interface FontTarget {

    boolean applyTypeface(android.graphics.Typeface typeface);

    void setRefreshing(boolean refreshing);
}
