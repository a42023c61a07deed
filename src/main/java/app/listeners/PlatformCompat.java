/*
 * Puts calls to newer Android APIs into separate static methods, so callers reach them through one
 * place. Between them they cover reverse geocoding with an asynchronous listener, registering a
 * back-navigation callback, casting an object to the platform back-callback type, and reading a
 * layout manager's saved state from a Bundle with the typed getter.
 */
package app.listeners;

import android.location.Geocoder;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.shop.pelmetix.utils.GeocoderResultListener;

/**
 * فراخوانی‌های API جدید اندروید در متدهای ایستای جدا.
 */
public abstract class PlatformCompat {

    /* -----------------------------------------------------------------
     * Geocoder با پاسخ از طریق listener.
     * ----------------------------------------------------------------- */

    public static void reverseGeocode(Geocoder geocoder,
                                      double latitude,
                                      double longitude,
                                      GeocoderResultListener listener) {
        // Asks for at most one address. Results arrive through the listener rather than as a
        // return value.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    /* -----------------------------------------------------------------
     * Back dispatcher.
     * ----------------------------------------------------------------- */

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher,
                                            T2.c_2 callback) {
        // Overlay priority puts this callback ahead of those registered at default priority, so it
        // receives back events first while registered.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // A plain cast, which throws ClassCastException when the object does not implement
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    /* -----------------------------------------------------------------
     * وضعیت ذخیره‌شدهٔ LayoutManager از Bundle.
     * ----------------------------------------------------------------- */

    public static Object getLayoutManagerState(Bundle bundle) {
        // The typed getParcelable returns null when the key "state_layout_manager" is missing.
        return bundle.getParcelable("state_layout_manager", Parcelable.class);
    }
}
