package J4;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

// Stands in for OkHttp's internal utilities under the shrunk build's name: b is checkDuration (a
// timeout in milliseconds), d is closeQuietly.
public final class b_2 {

    private b_2() {
    }

    public static int b(long duration, TimeUnit unit) {
        if (duration < 0L) {
            throw new IllegalStateException("timeout < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0L && duration > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }

    public static void d(Socket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
