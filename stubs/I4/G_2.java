package I4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

// Stands in for okhttp3.OkHttpClient.Builder under the shrunk build's name (the real class is
// final): holds the settings the app writes, by their shrunk names, and hands them to the real
// builder. s, t, u are the connect, read and write timeouts in milliseconds, b the connection
// pool, c the interceptors, d the network interceptors, f retry on connection failure, k the cache.
public final class G_2 {

    public int s = 10_000;
    public int t = 10_000;
    public int u = 10_000;
    public K3.c_2 b;
    public final List<Interceptor> c = new ArrayList<>();
    public final List<Interceptor> d = new ArrayList<>();
    public boolean f = true;
    public h k;

    public OkHttpClient.Builder build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(s, TimeUnit.MILLISECONDS)
                .readTimeout(t, TimeUnit.MILLISECONDS)
                .writeTimeout(u, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(f);
        if (b != null) {
            builder.connectionPool(b.pool);
        }
        if (k != null) {
            builder.cache(k.cache);
        }
        builder.interceptors().addAll(c);
        builder.networkInterceptors().addAll(d);
        return builder;
    }
}
