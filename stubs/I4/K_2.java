package I4;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

// Stands in for okhttp3.Request under the shrunk build's name (the real class is final, so this
// wraps one): a is the url, b the method, c the headers, d the body; a() is newBuilder.
public final class K_2 {

    public final Request request;
    public final HttpUrl a;
    public final String b;
    public final Headers c;
    public final O_2 d;

    public K_2(Request request) {
        this.request = request;
        this.a = request.url();
        this.b = request.method();
        this.c = request.headers();
        RequestBody body = request.body();
        this.d = body == null ? null : body instanceof O_2 ? (O_2) body : new O_2(body);
    }

    public J_2 a() {
        return new J_2(request.newBuilder());
    }
}
