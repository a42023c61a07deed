package C1;

import java.net.URL;

// Plain stand-in for the transport backend's HTTP response under the shrunk build's name: the
// status code, the redirect URL and the wait before the next request.
public final class d_2 {

    public final int a;
    public final URL b;
    public final long c;

    public d_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.a = code;
        this.b = redirectUrl;
        this.c = nextRequestMillis;
    }
}
