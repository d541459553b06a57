package unnamed;

/** Final state of a cancelled future. */
public final class CancelledState {
    public final boolean wasInterrupted;
    public final Throwable cause;

    /**
     * Both values are stored as given and never change.
     */
    public CancelledState(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
