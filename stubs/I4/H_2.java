package I4;

import okhttp3.OkHttpClient;

// Stands in for okhttp3.OkHttpClient under the shrunk build's name: the real client, built from
// the settings held in I4.G_2; z is the cache.
public class H_2 extends OkHttpClient {

    public final h z;

    public H_2(G_2 builder) {
        super(builder.build());
        this.z = builder.k;
    }
}
