package app.http;

import java.io.File;

import okhttp3.MediaType;

// Stands in for okhttp3.RequestBody under the name the code uses (create would clash with the
// real class's own static create, so this wraps one): body is the real body.
public final class RequestBody {

    public final okhttp3.RequestBody body;

    public RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(File file, MediaType contentType) {
        return new RequestBody(okhttp3.RequestBody.create(file, contentType));
    }
}
