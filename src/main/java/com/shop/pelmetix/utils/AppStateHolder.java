package com.shop.pelmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.B_2;

import app.res.StringResources;

/**
 * App-wide state that outlives any one screen: the number of items in the user's cart, kept in
 * preferences across restarts and published as live data for the cart badges. One instance serves
 * the whole process through getInstance.
 * <p>
 * Other instances are made with a kind instead: kind 7 is the variant listener of the product
 * screen, holding the screen's VariantViewHolder and the product shown; the single-argument form
 * only keeps the source it is given.
 */
public final class AppStateHolder {

    /** Volatile so the double-checked read in getInstance sees a fully built holder. */
    public static volatile AppStateHolder instance;

    public final int type;
    public final Object holder;
    public final Object product;
    public final boolean flag;

    public final SharedPreferences prefs;

    /**
     * The cart count, an Integer. The badges observe it under the names their screens gave it, so
     * userProfile, cartItems, state and count are the same live data.
     */
    public final B_2 cartCount;
    public final B_2 userProfile;
    public final B_2 cartItems;
    public final B_2 state;
    public final B_2 count;

    private AppStateHolder(Context context) {
        this.type = 0;
        this.holder = null;
        this.product = null;
        this.flag = false;
        this.prefs = context.getSharedPreferences("pelmetix_app_state", Context.MODE_PRIVATE);
        this.cartCount = new B_2(Integer.valueOf(prefs.getInt("cart_count", 0)));
        this.userProfile = cartCount;
        this.cartItems = cartCount;
        this.state = cartCount;
        this.count = cartCount;
    }

    /**
     * holder and product are what the kind works on: for kind 7 the VariantViewHolder and the
     * Product of the product screen.
     */
    public AppStateHolder(Object holder, Object product, int type, boolean flag) {
        this.type = type;
        this.holder = holder;
        this.product = product;
        this.flag = flag;
        this.prefs = null;
        this.cartCount = null;
        this.userProfile = null;
        this.cartItems = null;
        this.state = null;
        this.count = null;
    }

    public AppStateHolder(Object source) {
        this(source, null, 0, false);
    }

    public static AppStateHolder getInstance(Context context) {
        AppStateHolder local = instance;
        if (local != null) return local;
        synchronized (AppStateHolder.class) {
            if (instance == null) {
                instance = new AppStateHolder(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Stores the count and publishes it. Safe from any thread: off the main thread the value is
     * posted. A negative count is stored as 0.
     */
    public void setCartCount(int count) {
        int value = Math.max(count, 0);
        prefs.edit().putInt("cart_count", value).apply();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cartCount.setValue(Integer.valueOf(value));
        } else {
            cartCount.postValue(Integer.valueOf(value));
        }
    }

    public void saveCartCount(int count) { setCartCount(count); }

    public void setBadgeCount(int count) { setCartCount(count); }

    /** Logout passes 0, which empties the badge. */
    public void setState(int count) { setCartCount(count); }

    /**
     * Kind 7: the chosen options match no variant in stock, so no variant stays selected and the
     * add-to-cart button waits for a new choice.
     */
    public void clearSelectedVariant() {
        VariantViewHolder variantHolder = (VariantViewHolder) holder;
        variantHolder.selectedVariant = null;
        variantHolder.addToCartButton.setEnabled(false);
        variantHolder.addToCartButton.setText(StringResources.label_select_options);
        variantHolder.stockText.setVisibility(View.GONE);
    }
}
