package com.shop.pelmetix;

import diskcache.DiskCacheFactory;

import app.shop.dispatch.ShopDispatcher;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;

import engine.DiskCacheStrategy;

import memorycache.LruResourceCache;

import module.AppGlideModule;

import request.RequestOptions;

public final class PelmetixAppGlideModule extends AppGlideModule {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes of disk cache.
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.i = new DiskCacheFactory(context, DEFAULT_DISK_CACHE_SIZE);

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If the service is missing or throws, the builder keeps its default memory cache.
            if (activityManager != null) {
                // The memory class is in megabytes. For example, 256 gives 268,435,456 bytes, and
                // 20% of that is 53,687,091 bytes.
                int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
                int memoryCacheSizeBytes = (int) (memoryClassBytes * 0.20);
                builder.f = new LruResourceCache(memoryCacheSizeBytes);
            }
        } catch (Exception e) {
            Log.w("AcmeGlide", "Could not tune memory cache, using default", e);
        }

        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DEFAULT))
                .skipMemoryCache(false);

        builder.m = new ShopDispatcher(requestOptions, 15);
    }

    @Override
    public final void registerComponents() {}
}
