package A4;

import kotlinx.coroutines.CoroutineStart;

// Stands in for kotlinx.coroutines.CoroutineStart under the shrunk build's name.
public final class u_2 {

    public static final CoroutineStart DEFAULT = CoroutineStart.DEFAULT;

    private u_2() {
    }
}
