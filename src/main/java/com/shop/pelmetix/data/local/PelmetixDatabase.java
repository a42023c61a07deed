/*
 * Holds one shared PelmetixDatabase, created lazily by getDatabase and reused by every later
 * caller; cartDao is left abstract for the concrete subclass to supply.
 */
package com.shop.pelmetix.data.local;

import app.cart.CartRepository;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import u0.j_2;
import u0.o_2;
import u0.p_2;

public abstract class PelmetixDatabase extends p_2 {

    /**
     * PelmetixDatabase_Impl implements this by creating one CartRepository on first use.
     */
    public abstract CartRepository cartDao();

    public static volatile PelmetixDatabase INSTANCE;
    public static volatile ExecutorService executor;

    public static PelmetixDatabase getDatabase(Context context) {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists. The second check inside the lock stops two threads that both saw null from each
        // building one. Because INSTANCE is volatile, the finished object is visible to other
        // threads.
        if (INSTANCE == null) {
            synchronized (PelmetixDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is passed so that the shared instance does not keep
                    // a shorter-lived context, such as an activity, reachable.
                    o_2 builder = j_2.a(
                                    context.getApplicationContext(),
                                    PelmetixDatabase.class,
                                    "pelmetix.db");
                    builder.l = false;
                    builder.m = true;
                    INSTANCE = (PelmetixDatabase) builder.b();
                }
            }
        }
        return INSTANCE;
    }
}
