package unnamed;

/** A failure reported with only a message. */
public class FailureException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public FailureException(String message) {
        super(message);
    }
}
