/*
 * A static bridge that lets Java code run a Kotlin flow's collect with a continuation passed by
 * hand.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectHelper {
    private FlowCollectHelper() {
    }

    /** Collects flow into collector; suspends until the flow completes. */
    public static Object collect(Flow<Object> flow, FlowCollector<Object> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The caller receives collect's own return value, unwrapped.
        return flow.collect(collector, continuation);
    }
}
