package unnamed;

/** Composition locals of the UI layer that have no default: the density of the hosting screen. */
public final class CompositionLocalKeys {
    private CompositionLocalKeys() {}

    /**
     * Reading it without a provided value throws, so a density must be provided above every
     * reader.
     */
    public static final StateHolder LOCAL_DENSITY = new DualModeSpecState(() -> {
        throw new IllegalStateException("CompositionLocal LocalDensity not present");
    });
}
