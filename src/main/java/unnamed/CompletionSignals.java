package unnamed;

/** The value a job handle is completed with when the work simply finished. */
public enum CompletionSignals {
    /**
     * This is a single shared constant, so completion can be tested by identity.
     */
    DONE
}
