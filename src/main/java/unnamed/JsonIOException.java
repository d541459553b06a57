package unnamed;

/**
 * Reading or writing JSON failed in I/O or in converting a value.
 */
public final class JsonIOException extends JsonParseException {
    /**
     * cause keeps the underlying I/O or conversion error.
     */
    public JsonIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
