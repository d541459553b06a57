/*
 * Pairs a flow source with the callback its values go to; both are required.
 */
package unnamed;

/** A flow (d) whose values are handed to onValue. */
public final class FlowValueObserver {
    public final FlowSource flow;
    public final Callback onValue;

    public FlowValueObserver(FlowSource d, Callback onValue) {
        // Null arguments throw NullPointerException naming the parameter.
        if (d == null) {
            throw new NullPointerException("d");
        }
        if (onValue == null) {
            throw new NullPointerException("onValue");
        }
        this.flow = d;
        this.onValue = onValue;
    }
}
