package app.flow;

import kotlin.coroutines.Continuation;

// Plain stand-in for one of kotlinx.coroutines' internal flow operators, whose resume frame
// (app.flow) re-enters collect: it hands collection on to its upstream flow.
public final class DelegateFlow implements Flow {

    public final Flow upstream;

    public DelegateFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return upstream.collect(flowCollector, continuation);
    }
}
