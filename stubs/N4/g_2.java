package N4;

import I4.K_2;
import I4.Q_2;

import java.io.IOException;

import okhttp3.Interceptor;

// Stands in for OkHttp's interceptor chain under the shrunk build's name: e is the request, b
// proceeds with a request.
public final class g_2 {

    public final Interceptor.Chain chain;
    public final K_2 e;

    public g_2(Interceptor.Chain chain) {
        this.chain = chain;
        this.e = new K_2(chain.request());
    }

    public Q_2 b(K_2 request) throws IOException {
        return new Q_2(chain.proceed(request.request));
    }
}
