/*
 * Keeps a sliding window of the three latest emitted values in ObjectRef cells supplied by the
 * caller, so any code holding the same cells sees each shift.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

/** Kind 1 keeps the three latest values of LatestValuesObserver's flow (first newest) and hands them to its onValues as an array. */
public final class LatestValuesCollector implements FlowCollector<Object> {
    public final Ref.ObjectRef<Object> first;
    public final Ref.ObjectRef<Object> second;
    public final Ref.ObjectRef<Object> third;
    public final Object owner;
    public final int kind;

    public LatestValuesCollector(Ref.ObjectRef<Object> first, Ref.ObjectRef<Object> second, Ref.ObjectRef<Object> third, Object owner, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Shifting from the oldest slot down moves each value before it is overwritten; after
        // emitting A, B, C, D the cells hold D, C, B.
        third.element = second.element;
        second.element = first.element;
        first.element = value;
        // Other kinds only shift.
        if (kind == 1) {
            ((LatestValuesObserver) owner).onValues.invoke(new Object[]{first.element, second.element, third.element});
        }
        return kotlin.Unit.INSTANCE;
    }
}
