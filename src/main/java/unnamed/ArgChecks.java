package unnamed;

/**
 * Argument checks.
 */
public final class ArgChecks {
    private ArgChecks() {}

    /**
     * Always throws and never returns normally.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
