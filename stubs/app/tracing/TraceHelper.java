package app.tracing;

import java.lang.reflect.Method;

// Plain stand-in for androidx.core's trace helper under the name the code uses: traceMethod is the
// reflective trace hook, which is not looked up here.
public final class TraceHelper {

    public static final Method traceMethod = null;

    private TraceHelper() {
    }
}
