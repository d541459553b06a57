package unnamed;

public final class CoroutinesKt {
    /** Threads the IO dispatcher may use at once: 64, or the processor count when higher. */
    public static final int MAX = Math.max(64, Runtime.getRuntime().availableProcessors());

    /**
     * Holds only constants; the private constructor prevents instances.
     */
    private CoroutinesKt() {}
}
