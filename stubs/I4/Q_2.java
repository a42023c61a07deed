package I4;

import okhttp3.Response;

// Stands in for okhttp3.Response under the shrunk build's name (the real class is final, so this
// wraps one): s is the code; j() is newBuilder.
public final class Q_2 {

    public final Response response;
    public final int s;

    public Q_2(Response response) {
        this.response = response;
        this.s = response.code();
    }

    public P_2 j() {
        return new P_2(response.newBuilder());
    }
}
