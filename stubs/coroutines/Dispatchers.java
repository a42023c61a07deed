package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

// Stands in for kotlinx.coroutines.Dispatchers under the name the code uses: background is the IO
// dispatcher.
public final class Dispatchers {

    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
