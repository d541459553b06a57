package unnamed;

/** Thrown when a value cannot be encoded (no encoder for its type). */
public final class EncodingFailure extends RuntimeException {
    /**
     * Unchecked. Callers are not forced to catch it.
     */
    public EncodingFailure(String message) {
        super(message);
    }
}
