package app.flow;

import app.core.Unit;
import app.runtime.ObjectRef;
import app.symbols.Empty;
import kotlin.coroutines.Continuation;

// Stand-in for the collector of kotlinx.coroutines' distinct-until-changed flow, which ScopedFlow
// collects its upstream into: a value equal to the last one passed on (EqualityCheck) is
// dropped, any other is stored in the shared slot and emitted downstream.
public final class Merger implements FlowCollector {

    public final ScopedFlow flow;
    public final ObjectRef last;
    public final FlowCollector downstream;

    public Merger(ScopedFlow flow, ObjectRef last, FlowCollector downstream) {
        this.flow = flow;
        this.last = last;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object previous = last.element;
        if (previous != Empty.INSTANCE && Boolean.TRUE.equals(EqualityCheck.INSTANCE.invoke(previous, value))) {
            return Unit.INSTANCE;
        }
        last.element = value;
        return downstream.emit(value, continuation);
    }
}
