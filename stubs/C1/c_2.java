package C1;

import java.net.URL;

// Plain stand-in for the transport backend's HTTP request under the shrunk build's name: a is the
// URL, b the body, c the API key.
public final class c_2 {

    public final URL a;
    public final i b;
    public final String c;

    public c_2(URL url, i body, String apiKey) {
        this.a = url;
        this.b = body;
        this.c = apiKey;
    }
}
