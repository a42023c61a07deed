/*
 * Suspension frame for RetryFlow.collect. It keeps the collector, an error, a delay in
 * milliseconds and a RetryFlow across suspensions, and re-enters the owning flow's collect on
 * resume.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class RetryContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public Throwable error;
    public long delayMillis;
    public Object result;
    public int label;
    public final RetryFlow owner;
    public RetryFlow retryer;

    public RetryContinuation(RetryFlow retryFlow, ContinuationImpl continuationImpl) {
        this.owner = retryFlow;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
