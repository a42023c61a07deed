package T2;

import android.window.OnBackInvokedCallback;

// Plain stand-in for a library's back callback under the shrunk build's name: PlatformCompat
// registers it with the window's back dispatcher, so it only has to be an OnBackInvokedCallback.
public abstract class c_2 implements OnBackInvokedCallback {
}
