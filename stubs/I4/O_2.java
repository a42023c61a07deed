package I4;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

// Stands in for okhttp3.RequestBody under the shrunk build's name: a request body handing on to
// the real one it wraps; create takes the media type as I4.C_2, okhttp3.MediaType or null.
public class O_2 extends RequestBody {

    public final RequestBody body;

    public O_2(RequestBody body) {
        this.body = body;
    }

    public static O_2 create(String content, Object mediaType) {
        return new O_2(RequestBody.create(content, C_2.real(mediaType)));
    }

    public static O_2 create(File file, Object mediaType) {
        return new O_2(RequestBody.create(file, C_2.real(mediaType)));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
