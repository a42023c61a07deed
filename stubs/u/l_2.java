package u;

import java.util.concurrent.Future;

// Plain stand-in for a listenable future holder of the shrunk build: q is the future.
public final class l_2 {

    public final Future q;

    public l_2(Future future) {
        this.q = future;
    }
}
