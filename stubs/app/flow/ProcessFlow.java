package app.flow;

import kotlin.coroutines.Continuation;

// Plain stand-in for kotlinx.coroutines' internal shared-flow collection loop, whose resume frame
// (ProcessContinuation) re-enters process: it hands collection on to its upstream flow.
public final class ProcessFlow {

    public final Flow upstream;

    public ProcessFlow(Flow upstream) {
        this.upstream = upstream;
    }

    public Object process(FlowCollector flowCollector, Continuation continuation) {
        return upstream.collect(flowCollector, continuation);
    }
}
