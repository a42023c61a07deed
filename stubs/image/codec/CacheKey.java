package image.codec;

import com.bumptech.glide.load.Key;

// Stands in for Glide's cache key (com.bumptech.glide.load.Key) under the name the code uses;
// CHARSET comes with it.
public interface CacheKey extends Key {
}
