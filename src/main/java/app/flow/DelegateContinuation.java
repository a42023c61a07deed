/*
 * Suspension frame for DelegateFlow.collect. It records the resume result, the state label and a
 * mutable target flow, and re-enters collect on the fixed owner when resumed.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    public DelegateFlow target;
    public int label;
    public final DelegateFlow owner;

    public DelegateContinuation(DelegateFlow delegateFlow, Continuation continuation) {
        this.owner = delegateFlow;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
