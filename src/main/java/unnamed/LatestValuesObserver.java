/*
 * Holds the flow to observe and the callback for its latest values; both constructors reject null
 * with a NullPointerException naming the argument, so later code can use the fields unchecked.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

/** The owner of a flow (E.flow) whose latest values LatestValuesCollector keeps and reports back through onValues. */
public final class LatestValuesObserver {
    public final FlowHolder E;
    public final Callback onValues;

    public LatestValuesObserver(FlowHolder E, Callback onValues) {
        if (E == null) {
            throw new NullPointerException("E");
        }
        if (onValues == null) {
            throw new NullPointerException("onValues");
        }
        this.E = E;
        this.onValues = onValues;
    }

    public static final class FlowHolder {
        public final Flow<Object> flow;

        public FlowHolder(Flow<Object> a) {
            if (a == null) {
                throw new NullPointerException("a");
            }
            this.flow = a;
        }
    }
}
