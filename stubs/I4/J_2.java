package I4;

import okhttp3.Request;

// Stands in for okhttp3.Request.Builder under the shrunk build's name (the real class is final,
// so this wraps one); b is header, a is build.
public final class J_2 {

    public final Request.Builder builder;

    public J_2(Request.Builder builder) {
        this.builder = builder;
    }

    public J_2 b(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public K_2 a() {
        return new K_2(builder.build());
    }
}
