package unnamed;

/**
 * Equality policies of the runtime's own states: ID_13 compares by identity.
 */
public final class LazyInitializers {
    private LazyInitializers() {}

    /**
     * Compares by identity, not equals, so two equal but distinct objects count as different.
     */
    public static final EqualityTest ID_13 = (first, second) -> first == second;
}
