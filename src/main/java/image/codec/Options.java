/*
 * Holds the values chosen for Option keys and turns them into a disk-cache key. updateDiskCacheKey
 * walks the map in index order and lets each option's encoder add the key bytes and the value to
 * the digest. getValue returns the stored value, or the option's default when the option is
 * absent.
 */
package image.codec;

import util.ArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
  public final ArrayMap values = new ArrayMap(0);

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);

      Object value = values.valueAt(i);

      CacheKeyUpdater encoder = option.encoder;

      if (option.keyBytes == null) {
        // Encoded once with CHARSET and cached on the option. Two callers racing here each encode
        // the same key, so they store equal arrays.
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      byte[] keyBytes = option.keyBytes;

      encoder.update(keyBytes, value, messageDigest);
    }
  }

  public Object getValue(Option option) {
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

}
