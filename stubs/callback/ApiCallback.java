package callback;

import image.codec.CacheKeyUpdater;

import java.security.MessageDigest;

// Plain stand-in for a merged lambda class of the shrunk build (an int type). Type 22 is Glide's
// empty cache-key updater, which image.codec.Option uses by default: it adds nothing to the key.
public final class ApiCallback implements CacheKeyUpdater {

    public final int type;

    public ApiCallback(int type) {
        this.type = type;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
