/*
 * Suspension frame for Merger.emit that holds only the resume result and state label. On resume it
 * re-enters emit on the same Merger with a null value.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Merger merger;

    public MergeContinuation(Merger merger, Continuation continuation) {
        this.merger = merger;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.merger.emit(null, this);
    }
}
