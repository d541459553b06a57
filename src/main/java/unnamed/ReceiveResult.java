package unnamed;

/**
 * The outcome of receiving from a channel: the element received, or a FailureState when the
 * channel was closed or failed.
 */
public final class ReceiveResult {
    public final Object state;

    public ReceiveResult(Object state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // A failure state prints itself unwrapped; any other state, null included, prints as
        // Value(...).
        return state instanceof FailureState ? state.toString() : "Value(" + state + ")";
    }
}
