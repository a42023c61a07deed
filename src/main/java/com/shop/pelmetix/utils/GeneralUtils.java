/*
 * Static helpers shared across screens: a cached app font, fitting an image matrix to its view, a
 * guest cart stored as JSON in SharedPreferences, Activity liveness checks and lookup from a
 * Context, network error messages and a connectivity check. Both guest-cart methods use one
 * preferences file and key; addToGuestCart reads through getGuestCart and then writes the whole
 * list back.
 */
package com.shop.pelmetix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.widget.ImageView;

import app.res.FontRes;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * GeneralUtils — کلاس ابزارهای عمومی، تصاویر و توابع کمکی
 */
public abstract class GeneralUtils {

    public static volatile Typeface cachedFont;

    // ── Persian font, loaded once with double-checked locking ──
    public static Typeface loadAppFont(Context context) {
        // Uses double-checked locking. The volatile field is read once into a local on the fast
        // path, and it is rechecked under the class lock so that only one thread loads the font.
        Typeface local = cachedFont;
        if (local != null) return local;
        synchronized (GeneralUtils.class) {
            if (cachedFont == null) {
                try {
                    cachedFont = androidx.core.content.res.ResourcesCompat.getFont(
                            context.getApplicationContext(), FontRes.vazirmatn_fd_nl_medium);
                } catch (Exception e) {
                    // On failure Typeface.DEFAULT is cached, so loading is not retried.
                    Log.e("FontHelper", "فونت وزیرمتن یافت نشد، fallback به سیستم", e);
                    cachedFont = Typeface.DEFAULT;
                }
            }
            return cachedFont;
        }
    }

    public static void centerImageMatrix(ImageView imageView, Matrix matrix) {
        float viewW = imageView.getWidth();
        float viewH = imageView.getHeight();
        // Leaves the matrix untouched while the view is unmeasured or the drawable lacks an
        // intrinsic size.
        if (viewW <= 0 || viewH <= 0) return;
        android.graphics.drawable.Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;

        float imgW = drawable.getIntrinsicWidth();
        float imgH = drawable.getIntrinsicHeight();
        if (imgW <= 0 || imgH <= 0) return;

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Fits and centres the image by hand. A 1600x1200 image in a 1080x1920 view gets scale
        // min(0.675, 1.6) = 0.675, which gives 1080x810, shifted down by (1920 - 810) / 2 = 555.
        float fitScale = Math.min(viewW / imgW, viewH / imgH);

        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate(
                (viewW - imgW * fitScale) / 2f,
                (viewH - imgH * fitScale) / 2f
        );
        imageView.setImageMatrix(matrix);
    }

    /**
     * Merges by itemId: an existing entry's quantity grows by the new one's, otherwise the item is
     * appended. The whole list is then rewritten, and apply writes it to disk asynchronously.
     */
    public static void addToGuestCart(Context context, ItemCount newItem) {
        List<ItemCount> currentItems = getGuestCart(context);
        boolean itemExists = false;

        for (ItemCount item : currentItems) {
            if (item.itemId == newItem.itemId) {
                item.quantity += newItem.quantity;
                itemExists = true;
                break;
            }
        }

        if (!itemExists) {
            currentItems.add(newItem);
        }

        String updatedJson = new Gson().toJson(currentItems);
        context.getSharedPreferences("pelmetix_guest_cart", Context.MODE_PRIVATE)
                .edit()
                .putString("guest_cart_items", updatedJson)
                .apply();
    }

    /**
     * A missing key reads as "[]". A null parse result or any parse error yields an empty, mutable
     * list, which addToGuestCart can append to.
     */
    public static List<ItemCount> getGuestCart(Context context) {
        try {
            String json = context.getSharedPreferences("pelmetix_guest_cart", Context.MODE_PRIVATE)
                    .getString("guest_cart_items", "[]");
            Type listType = new ItemCountListType().getType();
            List<ItemCount> list = new Gson().fromJson(json, listType);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            Log.e("GuestCartManager", "Failed to read guest cart items", e);
            return new ArrayList<>();
        }
    }

    public static boolean isActivityAlive(Activity act) {
        if (act == null) return false;
        if (act.isFinishing()) return false;
        return !act.isDestroyed();
    }

    public static String getErrorMessage(Throwable t) {
        // Specific IOException subclasses are tested before the generic IOException check, which
        // would otherwise catch all of them.
        if (t == null) return "خطای ناشناخته";
        if (t instanceof java.net.UnknownHostException)
            return "سرور قابل دسترسی نیست. اینترنت خود را بررسی کنید";
        if (t instanceof java.net.SocketTimeoutException)
            return "زمان اتصال به سرور به پایان رسید";
        if (t instanceof javax.net.ssl.SSLHandshakeException)
            return "خطای امنیتی اتصال";
        if (t instanceof java.net.ConnectException)
            return "امکان اتصال به سرور وجود ندارد";
        if (t instanceof java.io.IOException)
            return "خطا در اتصال به سرور. اینترنت خود را بررسی کنید";
        return "خطا در اتصال به سرور";
    }

    // ── NETWORK CHECK ─────────────────────────────────────────────────────
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Reports a Wi-Fi, cellular or Ethernet transport on the active network; it does not
            // check that the internet is reachable. Any exception gives false.
            return caps != null && (
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            );
        } catch (Exception e) {
            Log.e("NetworkHelper", "Network check error", e);
            return false;
        }
    }

    public static Activity findActivity(Context context) {
        if (context == null) return null;
        // Activity is tested first because an Activity is itself a ContextWrapper. Wrappers are
        // unwrapped recursively until an Activity or an unwrapped Context is reached.
        if (context instanceof Activity)      return (Activity) context;
        if (context instanceof ContextWrapper) return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
