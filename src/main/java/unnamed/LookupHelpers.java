package unnamed;

/**
 * Lookup helpers.
 */
public final class LookupHelpers {
    private LookupHelpers() {}

    /** Takes a looked-up value (possibly null) for the caller's side effect, and hands it back. */
    public static Object consume(Object value) {
        // Returns value unchanged, null included.
        return value;
    }
}
