/*
 * Suspension frame for the static ChannelFlows.send. It saves the collector, channel source,
 * cursor and closed flag between suspensions so the call can continue from its saved state.
 */
package app.flow;

import app.channels.ChannelCursor;
import app.channels.ChannelSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChannelSendContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public ChannelSource channel;
    public ChannelCursor iterator;
    public boolean closed;
    public Object result;
    public int label;

    public ChannelSendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The resumed call receives null and false arguments, so its working values come from this
        // frame's fields.
        return ChannelFlows.send(null, null, false, this);
    }
}
