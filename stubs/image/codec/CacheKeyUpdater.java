package image.codec;

import com.bumptech.glide.load.Option;

// Stands in for Glide's Option.CacheKeyUpdater under the name the code uses.
public interface CacheKeyUpdater extends Option.CacheKeyUpdater<Object> {
}
