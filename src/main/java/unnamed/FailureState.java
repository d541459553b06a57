package unnamed;

/**
 * Marks a receive that failed: the channel was closed (cause null) or failed with cause.
 */
public final class FailureState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        // Null means the channel was closed, not failed.
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Failed(" + cause + ")";
    }
}
