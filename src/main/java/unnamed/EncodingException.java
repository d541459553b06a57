package unnamed;

/**
 * Unchecked, so encoding code can throw it without declaring it.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
