/*
 * Turns a Resource into another one for a given output size, and is itself a CacheKey.
 */
package image.codec;

import engine.Resource;

public interface Transformation extends CacheKey {
  Resource transform(
      com.bumptech.glide.j_2 context,
      Resource resource,
      int outWidth,
      int outHeight);
}
