package unnamed;

/** Marks the synthetic constructor that Kotlin adds for default arguments; never instantiated with state. */
public final class SyntheticMarker {
    /**
     * The private constructor keeps other code from creating instances.
     */
    private SyntheticMarker() {}
}
