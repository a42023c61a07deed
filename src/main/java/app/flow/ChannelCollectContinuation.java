/*
 * Suspension frame for ChannelFlow.collect. It keeps the resume result, the state label and a
 * ProducerHandle across suspensions, and re-enters collect on the stored flow when resumed.
 */
package app.flow;

import app.channels.ProducerHandle;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ProducerHandle sharedState;
    public final ChannelFlow flow;

    public ChannelCollectContinuation(ChannelFlow flow, ContinuationImpl continuationImpl) {
        this.flow = flow;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed. This is the coroutine convention by
        // which a re-entered suspend function recognises its own frame, while the lower bits keep
        // the state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
