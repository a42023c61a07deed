/*
 * Suspension frame for the static ChannelFlows.first that keeps an ObjectRef across suspensions.
 * On resume it re-enters first with null arguments and this frame.
 */
package app.flow;

import app.runtime.ObjectRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RefContinuation extends ContinuationImpl {
    public ObjectRef ref;
    public Object result;
    public int label;

    public RefContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelFlows.first(null, null, this);
    }
}
