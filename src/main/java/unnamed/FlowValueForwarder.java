/*
 * A flow collector that acts according to a kind code fixed at construction; only kind 5 does
 * anything, and emit never suspends.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** Collects flow values for an owner; kind 5 hands each value to a FlowValueObserver's onValue. */
public final class FlowValueForwarder implements FlowCollector<Object> {
    public final int kind;
    public final Object owner;

    public FlowValueForwarder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Kind 5 requires owner to be a FlowValueObserver, or the cast throws ClassCastException;
        // other kinds drop the value.
        if (kind == 5) {
            ((FlowValueObserver) owner).onValue.invoke(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
