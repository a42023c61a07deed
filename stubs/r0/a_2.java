package r0;

import java.io.Serializable;

// Plain stand-in for a library's result holder under the shrunk build's name, reached only by
// DeferredWorkRunnable's default branch: b receives the value with its code through c.
public class a_2 {

    public final Receiver b = new Receiver();

    public a_2() {
    }

    public static class Receiver {

        public void c(int code, Serializable value) {
        }
    }
}
