package I4;

import okhttp3.Response;

// Stands in for okhttp3.Response.Builder under the shrunk build's name (the real class is final,
// so this wraps one); c is header, a is build.
public final class P_2 {

    public final Response.Builder builder;

    public P_2(Response.Builder builder) {
        this.builder = builder;
    }

    public P_2 c(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public Q_2 a() {
        return new Q_2(builder.build());
    }
}
