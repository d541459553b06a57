package unnamed;

/**
 * Failed checks of the compose runtime.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {}

    /**
     * Never returns normally: it always throws, with the message after a fixed prefix.
     */
    public static void fail(String message) {
        throw new IllegalStateException("Compose Runtime internal error. " + message);
    }
}
