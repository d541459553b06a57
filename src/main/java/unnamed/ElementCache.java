package unnamed;

/** Owns the mapped points precomputed for one endomorphism. */
public final class ElementCache {
    public final EndoMapping mapping;

    public ElementCache(EndoMapping mapping) {
        // Stored as given; the field is final and never checked for null.
        this.mapping = mapping;
    }
}
