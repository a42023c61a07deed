/*
 * A named option with a default value and a CacheKeyUpdater that feeds the option into a
 * disk-cache key. Equality and hash use only the key, so two options with the same key but
 * different defaults count as one entry in Options.
 */
package image.codec;

import callback.ApiCallback;

import android.text.TextUtils;

public final class Option {
  public static final ApiCallback POOL = new ApiCallback(22);

  public final Object value;

  public final String key;
  public final CacheKeyUpdater encoder;

  /**
   * The key's bytes, filled in lazily by Options.updateDiskCacheKey and reused after that.
   */
  public volatile byte[] keyBytes;

  public static Option of(Object value, String key) {
    return new Option(key, value, POOL);
  }

  public Option(String key, Object defaultValue, CacheKeyUpdater encoder) {
    // TextUtils.isEmpty is true for null as well, so both null and empty keys are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.value = defaultValue;
    this.encoder = encoder;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
