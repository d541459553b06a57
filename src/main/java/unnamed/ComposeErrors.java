package unnamed;

/** Errors of the composition runtime. */
public final class ComposeErrors {
    private ComposeErrors() {}

    /**
     * Always throws IllegalStateException and never returns normally.
     */
    public static void runtimeError(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }
}
