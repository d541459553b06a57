package unnamed;

/** Marks the synthetic constructors that fill in default arguments; never instantiated. */
public final class DefaultsMarker {
    /**
     * It is never called, so parameters of this type only ever receive null.
     */
    private DefaultsMarker() {
    }
}
