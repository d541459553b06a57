package unnamed;

/**
 * Malformed JSON, or JSON of the wrong shape for the type read.
 */
public final class JsonSyntaxException extends JsonParseException {
    public JsonSyntaxException(String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure as the cause, so it is not lost.
     */
    public JsonSyntaxException(String message, Throwable cause) {
        super(message, cause);
    }
}
