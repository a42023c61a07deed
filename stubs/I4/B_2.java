package I4;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// Stands in for okhttp3.Interceptor under the shrunk build's name: the app's interceptors
// implement a (intercept) over the chain as N4.g_2, and OkHttp's intercept hands on to it.
public interface B_2 extends Interceptor {

    Q_2 a(N4.g_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new N4.g_2(chain)).response;
    }
}
