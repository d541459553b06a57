package unnamed;

/** A point's image under an endomorphism, kept with the cache that made it. */
public final class ElementPoint implements PrecomputeBase {
    /**
     * Both fields start null until set by the cache.
     */
    public ElementCache owner;
    public ECPointValue mapped;
}
