/*
 * Suspension frame for a Flow's collect. It keeps the resume result, the state label and a
 * SharedState value, and re-enters collect on the stored flow when resumed.
 */
package app.flow;

import app.symbols.SharedState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SharedState sharedState;
    public final Flow flow;

    public FlowCollectContinuation(Flow flow, ContinuationImpl continuationImpl) {
        this.flow = flow;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
