package W4;

import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Stands in for OkHttp's HttpLoggingInterceptor under the shrunk build's name (the logging
// artifact is not on the class path): logs each call to Logcat. a_4 is the headers to redact, b
// the level (0 none, 1 basic, 2 headers, 3 body; bodies are not logged here), b(name) redactHeader.
public final class a_2 implements Interceptor {

    public Set<String> a_4;
    public volatile int b;

    public void b(String name) {
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (a_4 != null) {
            names.addAll(a_4);
        }
        names.add(name);
        a_4 = names;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (b == 0) {
            return chain.proceed(request);
        }
        Log.i("OkHttp", "--> " + request.method() + " " + request.url());
        if (b >= 2) {
            logHeaders(request.headers());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Log.i("OkHttp", "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (b >= 2) {
            logHeaders(response.headers());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            boolean redact = a_4 != null && a_4.stream().anyMatch(name::equalsIgnoreCase);
            Log.i("OkHttp", name + ": " + (redact ? "██" : headers.value(i)));
        }
    }
}
