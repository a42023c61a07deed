package app.api;

import I4.G_2;
import I4.H_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.shop.pelmetix.utils.SessionManager;

import f4.t_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared OkHttp client, the Retrofit instance and the
 * {@link ApiService}. Uses volatile + double-checked locking so each is
 * created only once, even under concurrent access.
 */
public abstract class ApiClient {

    /**
     * Every field is volatile, so a thread that skips the lock still sees a fully built object.
     */
    public static volatile Retrofit retrofit;
    public static volatile H_2 okHttpClient;  // full client with cache + all interceptors
    public static volatile Context appContext;
    /**
     * Read by CacheControlInterceptor mode 0 on every request. While it is null, no Authorization
     * header is added.
     */
    public static volatile SessionManager sessionManager;
    public static volatile ApiService apiService;

    /**
     * Cancels in-flight calls, evicts pooled connections and clears the HTTP
     * disk cache of the shared client. Called by AuthInterceptor after a 401
     * so user-scoped responses do not outlive the session.
     * Thread-safe: access is synchronized.
     */
    public static void evictCache() {
        // Takes the same lock as lazy creation, so the client cannot be built or replaced partway
        // through eviction.
        synchronized (ApiClient.class) {
            // Each step can fail independently, hence separate try/catch blocks.
            if (okHttpClient != null) {
                try { okHttpClient.dispatcher().cancelAll(); }
                catch (Exception e) { Log.w("ApiClient", "evictCache: dispatcher().cancelAll() failed", e); }
                try { okHttpClient.connectionPool().evictAll(); }
                catch (Exception e) { Log.w("ApiClient", "evictCache: connectionPool().evictAll() failed", e); }
                // The cache is null when appContext was null at build time.
                I4.h cache = okHttpClient.z;
                if (cache != null) {
                    try { cache.a(); }
                    catch (IOException e) { Log.w("ApiClient", "evictCache: cache.evictAll() failed", e); }
                }
            }
        }
    }

    /**
     * Returns the singleton ApiService instance, created from
     * {@link #getRetrofit()} so every call shares the same OkHttp client.
     */
    public static ApiService getApiService() {
        // The first null check skips the lock once the service exists. The second check, inside
        // the lock, stops two threads from creating two services.
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    apiService = getRetrofit().create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * Returns the singleton Retrofit instance. Requires {@link #appContext}
     * to be set first.
     */
    public static Retrofit getRetrofit() {
        // Throws before any lazy creation, so retrofit stays null and a later call after
        // appContext is set still works.
        if (appContext == null) {
            throw new IllegalStateException(
                    "ApiClient.getClient() called before ApiClient.init(). "
                    + "Ensure PelmetixApp.onCreate() runs first (it calls ApiClient.init(this)).");
        }
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = buildRetrofit();
                }
            }
        }
        return retrofit;
    }

    /**
     * Each call builds a new client and replaces okHttpClient, which is the client evictCache acts
     * on. getRetrofit calls this only once, under the lock.
     */
    public static Retrofit buildRetrofit() {
        G_2 clientBuilder = new G_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // Timeouts
        clientBuilder.s = J4.b_2.b(15L, unit);
        clientBuilder.t = J4.b_2.b(30L, unit);
        clientBuilder.u = J4.b_2.b(30L, unit);
        // Connection pool
        clientBuilder.b = new K3.c_2(10, TimeUnit.MINUTES);
        // Retry on connection failure
        clientBuilder.f = true;

        // HTTP response disk cache
        I4.h cache;
        if (appContext == null) {
            cache = null;
        } else {
            // Lives under the app's cache directory, which Android may clear when storage is low.
            File cacheDir = new File(appContext.getCacheDir(), "okhttp_cache");
            if (!cacheDir.exists()) cacheDir.mkdirs();
            cache = new I4.h(cacheDir);
        }
        clientBuilder.k = cache;

        // Request headers (Accept, Authorization, Content-Type)
        clientBuilder.c.add(new CacheControlInterceptor(0));

        // Offline fallback: serve a stale cached response when the network fails
        clientBuilder.c.add(new CacheControlInterceptor(1));

        // Network interceptor: Cache-Control for public vs personalised GETs
        clientBuilder.d.add(new CacheControlInterceptor(2));

        // Added after the header interceptor, so the request it checks already carries any
        // Authorization header that mode 0 set.
        if (appContext != null) {
            clientBuilder.c.add(new AuthInterceptor(appContext));
        }

        // Debug builds only: log HTTP traffic with auth-bearing headers redacted.
        boolean debuggable = false;
        if (appContext != null) {
            try {
                // Read from the installed app's manifest flag at runtime. Any failure leaves
                // logging off.
                debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                debuggable = false;
            }
        }
        if (debuggable) {
            new C3.g_2(13);
            W4.a_2 logging = new W4.a_2();
            logging.a_4 = t_2.p;
            logging.b = 1;
            logging.b = 3;
            logging.b("Authorization");       // request bearer token
            logging.b("Cookie");              // cookies sent by client
            logging.b("Set-Cookie");          // response cookies (session IDs, etc.)
            logging.b("X-Auth-Token");        // any custom token header
            clientBuilder.c.add(logging);
        }

        // Stored before Retrofit is built, so evictCache reaches the same instance that Retrofit
        // uses.
        H_2 client = okHttpClient = new H_2(clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // Fall back to the default host when no base URL is configured.
        if (baseUrl == null) {
            // Retrofit requires the base URL to end with '/', so a configured baseUrl must end
            // with it too.
            baseUrl = "https://store.example/android/new_app/";
        }

        // Callbacks run on the main thread, as Retrofit does on Android itself.
        return retrofitBuilder.baseUrl(baseUrl)
                                .client(client)
                                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                                .addConverterFactory(I4.V_2.FACTORY)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
    }

    /**
     * Read only when the client is first built. Setting it after the first getRetrofit call has no
     * effect.
     */
    public static volatile String baseUrl;

}
