/*
 * Configures Glide for the app with a fixed-size disk cache, a memory cache sized from the
 * device's per-app memory class, and default request options for every load. Glide reads these
 * options when it builds its instance.
 */
package com.shop.pelmetix;

import diskcache.DiskCacheFactory;

import app.shop.dispatch.ShopDispatcher;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

public final class PelmetixAppGlideModule extends AppGlideModule {

    /**
     * 100 MiB, which is 104,857,600 bytes.
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new DiskCacheFactory(context, DEFAULT_DISK_CACHE_SIZE));

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // getMemoryClass is in megabytes. For example, a class of 256 gives 268,435,456
                // bytes, and 20% of that gives a memory cache of 53,687,091 bytes.
                int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
                int memoryCacheSizeBytes = (int) (memoryClassBytes * 0.20);
                builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
            }
        } catch (Exception e) {
            // If the service is missing or a call throws, no memory cache is set here and Glide
            // keeps its own default.
            Log.w("AcmeGlide", "Could not tune memory cache, using default", e);
        }

        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .skipMemoryCache(false);

        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {}
}
