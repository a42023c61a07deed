package diskcache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

// Stands in for Glide's disk cache factory under the name the code writes and hands on to the
// real one: a cache of the given size in bytes in the app's internal cache folder (Glide's
// default place).
public final class DiskCacheFactory implements DiskCache.Factory {

    public final InternalCacheDiskCacheFactory factory;

    public DiskCacheFactory(Context context, long diskCacheSize) {
        this.factory = new InternalCacheDiskCacheFactory(context, diskCacheSize);
    }

    @Override
    public DiskCache build() {
        return factory.build();
    }
}
