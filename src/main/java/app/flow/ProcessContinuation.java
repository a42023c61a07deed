/*
 * Suspension frame for ProcessFlow.process. It saves the handler, collector, slot, job and a
 * marker between suspensions, and re-enters process on its owner when resumed.
 */
package app.flow;

import app.intrinsics.CoroutineSingletons;
import app.jobs.Job;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public ProcessFlow handler;
    public FlowCollector collector;
    public CollectorSlot slot;
    public Job job;
    public Object marker;
    public Object result;
    public int label;
    public final ProcessFlow owner;

    public ProcessContinuation(ProcessFlow processFlow, ContinuationImpl continuationImpl) {
        this.owner = processFlow;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of process is discarded and suspension is always reported. The caller
        // therefore waits for a later resume instead of taking a result from this call.
        this.owner.process(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
