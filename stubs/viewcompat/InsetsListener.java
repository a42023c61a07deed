package viewcompat;

import android.view.View;

// Plain stand-in for androidx.core's OnApplyWindowInsetsListener over viewcompat.WindowInsetsCompat
// (CollapsingToolbarLayout's own insets listener).
public interface InsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
