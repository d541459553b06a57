package unnamed;

/**
 * JSON could not be read or written.
 */
public class JsonParseException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
