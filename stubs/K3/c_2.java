package K3;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

// Stands in for okhttp3.ConnectionPool under the shrunk build's name: the real pool, keeping idle
// connections alive for the given time (at most five of them, OkHttp's default).
public final class c_2 {

    public final ConnectionPool pool;

    public c_2(int keepAliveDuration, TimeUnit timeUnit) {
        this.pool = new ConnectionPool(5, keepAliveDuration, timeUnit);
    }
}
