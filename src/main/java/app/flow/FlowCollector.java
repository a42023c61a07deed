/*
 * Collector contract: emit takes each value with a continuation, because emitting may suspend.
 */
package app.flow;

import kotlin.coroutines.Continuation;


public interface FlowCollector {
    Object emit(Object receiver, Continuation continuation);
}
