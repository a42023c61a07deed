package I4;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Converter;
import retrofit2.Retrofit;

// Stands in for okhttp3.ResponseBody under the shrunk build's name: a response body handing on
// to the real one it wraps. FACTORY lets Retrofit hand an endpoint's raw body over as V_2,
// buffered in memory as Retrofit does for ResponseBody.
public final class V_2 extends ResponseBody {

    public static final Converter.Factory FACTORY = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != V_2.class) {
                return null;
            }
            return value -> {
                try {
                    Buffer buffer = new Buffer();
                    value.source().readAll(buffer);
                    return new V_2(ResponseBody.create(buffer, value.contentType(), buffer.size()));
                } finally {
                    value.close();
                }
            };
        }
    };

    public final ResponseBody body;

    public V_2(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
