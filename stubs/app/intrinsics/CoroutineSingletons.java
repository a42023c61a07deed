package app.intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Stands in for Kotlin's coroutine markers under the name the code uses: COROUTINE_SUSPENDED is
// the real marker a suspending call returns when it suspends.
public final class CoroutineSingletons {

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
