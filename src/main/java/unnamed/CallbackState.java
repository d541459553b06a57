package unnamed;

/**
 * The value of a computed composition local: its callback computes it on each read.
 */
public final class CallbackState implements PropagatedState, StateValue {
    public final Callback compute;

    public CallbackState(Callback compute) {
        this.compute = compute;
    }

    @Override
    public Object getValue() {
        // Not cached: every read runs compute again, with this state as its argument.
        return this.compute.invoke(this);
    }
}
