package J4;

import java.util.concurrent.ThreadFactory;

// Stands in for OkHttp's named thread factory under the shrunk build's name.
public interface a_2 extends ThreadFactory {
}
