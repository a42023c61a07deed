package coroutines;

// Stands in for kotlinx.coroutines.CoroutineStart (an enum) under the name the code uses: DEFAULT
// is the real constant.
public final class CoroutineStart {

    public static final kotlinx.coroutines.CoroutineStart DEFAULT = kotlinx.coroutines.CoroutineStart.DEFAULT;

    private CoroutineStart() {
    }
}
