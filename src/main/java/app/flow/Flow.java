/*
 * Flow contract: collect feeds a FlowCollector and may return the suspension marker.
 */
package app.flow;

import kotlin.coroutines.Continuation;


public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
