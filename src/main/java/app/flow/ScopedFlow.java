/*
 * Flow wrapper that collects its upstream through a Merger built from itself, a fresh ObjectRef
 * and the downstream collector.
 */
package app.flow;

import app.core.Unit;
import app.intrinsics.CoroutineSingletons;
import app.runtime.ObjectRef;
import app.symbols.Empty;
import kotlin.coroutines.Continuation;

public final class ScopedFlow implements Flow {
    public final Flow upstream;

    public ScopedFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new ref is made for each collect call, so state from one collection never carries into
        // another.
        ObjectRef objectRef = new ObjectRef();
        objectRef.element = Empty.INSTANCE;
        Merger merger = new Merger(this, objectRef, flowCollector);
        Object objCollect = this.upstream.collect(merger, continuation);
        // Any completed upstream result is mapped to Unit; only the suspension marker is passed
        // through unchanged.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
