package A4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// Stands in for kotlinx.coroutines.Dispatchers under the shrunk build's name; b is IO.
public final class E_2 {

    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private E_2() {
    }
}
