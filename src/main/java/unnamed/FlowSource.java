/*
 * Holds a non-null flow and lets Java code collect it by passing the collector and continuation
 * explicitly.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow that a Java caller collects with an explicit continuation. */
public final class FlowSource {
    public final Flow<Object> flow;

    public FlowSource(Flow<Object> flow) {
        // Failing here means collect never sees a null flow; the exception message names the
        // parameter.
        if (flow == null) {
            throw new NullPointerException("flow");
        }
        this.flow = flow;
    }

    /** Collects every value into collector; suspends until the flow completes. */
    public Object collect(FlowCollector<Object> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
