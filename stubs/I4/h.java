package I4;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

// Stands in for okhttp3.Cache under the shrunk build's name (the real class is final, so this
// wraps one, of 10 MiB); a is evictAll.
public final class h {

    public final Cache cache;

    public h(File directory) {
        this.cache = new Cache(directory, 10L * 1024 * 1024);
    }

    public void a() throws IOException {
        cache.evictAll();
    }
}
