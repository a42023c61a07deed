/*
 * Keeps one process-wide repository that holds the local database, a single-thread executor for
 * background work and a handler on the main looper. getInstance creates it once from the
 * application context. getCurrentUserId reads the logged-in user from the session that
 * BaseRepository stores. The overridden base hooks only throw.
 */
package com.shop.pelmetix.repository;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.utils.SessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DatabaseRepository extends BaseRepository {

    public static volatile DatabaseRepository instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PelmetixDatabase database;
    public final ExecutorService executor;

    public DatabaseRepository(Context context) {
        // Kind 0 takes the base constructor's default branch, which stores the API service and
        // puts the SessionManager in second, the field getCurrentUserId reads.
        super(context, 0);
        this.database = PelmetixDatabase.getDatabase(context);
        // One thread means queued tasks run one at a time, in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static synchronized DatabaseRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseRepository(context.getApplicationContext());
        }
        return instance;
    }

    public final int getCurrentUserId() {
        User user = ((SessionManager) second).getUser();
        // -1 stands for no logged-in user.
        return user != null ? user.getId() : -1;
    }

    // The members below are not used by this repository.

    @Override
    public IntentFilter buildIntentFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCurrentMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSpanSize(int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void executeOperation() {
        throw new UnsupportedOperationException();
    }
}
