package app.flow;

import app.channels.ChannelSource;
import kotlin.coroutines.Continuation;

// Plain stand-in for kotlinx.coroutines' internal channel-to-flow functions, whose resume frames
// (ChannelSendContinuation, RefContinuation) re-enter them: send is emitAll from a channel, first
// the first value of a flow. They need the real channel machinery, which nothing in the app
// reaches through these names, so they refuse.
public final class ChannelFlows {

    private ChannelFlows() {
    }

    public static Object send(FlowCollector collector, ChannelSource channel, boolean consume, Continuation continuation) {
        throw new UnsupportedOperationException("emitAll from a channel is not available here");
    }

    public static Object first(Flow flow, app.functions.Function2 predicate, Continuation continuation) {
        throw new UnsupportedOperationException("first is not available here");
    }
}
