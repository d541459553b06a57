package unnamed;

/**
 * Shared adapters of the built-in types.
 */
public final class BuiltinAdapters {
    /** Map keys are JSON strings, so boolean keys are read from and written as strings. */
    public static final TypeAdapter BOOLEAN_KEY = new BooleanTypeAdapter();

    /**
     * This class only holds shared adapters and is never instantiated.
     */
    private BuiltinAdapters() {
    }
}
