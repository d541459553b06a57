package unnamed;

/** Kotlin's marker parameter of the synthetic constructors that fill in default arguments; never instantiated. */
public final class DefaultConstructorMarker {
    /**
     * It is private and never called, so only null is ever passed for this type.
     */
    private DefaultConstructorMarker() {}
}
