package unnamed;

/** A signed manifest that the update policy refuses (replayed, older, or for another package). */
public final class PolicyException extends Exception {
    /**
     * A checked exception, so every caller must handle a refused manifest.
     */
    public PolicyException(String message) {
        super(message);
    }
}
