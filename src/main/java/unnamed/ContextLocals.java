package unnamed;

/** The Android composition locals: the configuration, the context and the view that hosts the composition. */
public final class ContextLocals {
    private ContextLocals() {}

    /**
     * Reading any of these without a provided value throws an IllegalStateException that names the
     * local.
     */
    public static final StateHolder contextKey = new DualModeSpecState(() -> notProvided("LocalConfiguration"));
    public static final StateHolder contextValue = new DualModeSpecState(() -> notProvided("LocalContext"));
    public static final StateHolder LOCAL_VIEW = new DualModeSpecState(() -> notProvided("LocalView"));

    /**
     * Declared to return Object so it can serve as a default factory, but it always throws.
     */
    private static Object notProvided(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
