package com.shop.pelmetix;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before the app
 * started, so the process ends as it would have without this one.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final PelmetixApp app;

    public CrashHandler(PelmetixApp app) {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        // Read once, so the handler checked is the one called.
        Thread.UncaughtExceptionHandler previous = app.defaultExceptionHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
