/*
 * Shared two-argument function object that returns the outcome of Intrinsics.areEqual on its
 * arguments; the single INSTANCE avoids allocating one per use.
 */
package app.flow;

import app.functions.Function2;
import app.runtime.Intrinsics;
import app.runtime.Lambda;

public final class EqualityCheck extends Lambda implements Function2 {
    public static final EqualityCheck INSTANCE = new EqualityCheck(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Intrinsics.areEqual(obj, obj2);
    }

    public EqualityCheck(int arity) {
        super(arity);
    }
}
