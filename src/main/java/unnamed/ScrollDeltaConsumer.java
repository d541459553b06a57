/*
 * Applies a scroll delta to a FlowController's int position, clamped between 0 and the cancelJob
 * value, and carries sub-pixel remainders over to the next call.
 */
package unnamed;

/**
 * A delta handler; kind 20 scrolls a FlowController by a float delta and returns the part it
 * consumed.
 */
public final class ScrollDeltaConsumer implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ScrollDeltaConsumer(int kind, Object target) {
        // Only kind 20 exists, so a wrong kind fails at construction rather than at invoke.
        if (kind != 20) {
            throw new IllegalArgumentException("Unknown delta handler kind " + kind);
        }
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        FlowController state = (FlowController) this.target;
        float delta = ((Number) arg).floatValue();
        int value = state.queue.getIntValue();
        // The fraction kept by the previous call is added before clamping.
        float absolute = value + delta + state.accumulator;
        float newValue = Math.max(0.0f, Math.min(absolute, (float) state.cancelJob.getIntValue()));
        boolean changed = absolute != newValue;
        float consumed = newValue - value;
        int consumedInt = Math.round(consumed);
        state.queue.setIntValue(value + consumedInt);
        // The fraction that did not make a whole pixel is kept for the next delta.
        state.accumulator = consumed - consumedInt;
        // When clamped, only the part that moved is reported; otherwise the whole delta is. Value
        // 10, max 12 and delta 5 give a position of 12 and report 2.
        return changed ? consumed : delta;
    }
}
