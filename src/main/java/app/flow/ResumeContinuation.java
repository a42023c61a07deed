/*
 * Another suspension frame for DelegateFlow.collect. Besides the result and label, it saves a
 * collector and a value, and re-enters the owning flow's collect on resume.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public Object result;
    public int label;
    public final DelegateFlow owner;
    public Object value;

    public ResumeContinuation(DelegateFlow delegateFlow, Continuation continuation) {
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
