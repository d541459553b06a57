package unnamed;

/** Two keys for a transform that runs its inner cipher once with each. */
public final class KeyHolder implements EncodeInput {
    /**
     * Stored as given: neither key is checked here.
     */
    public final EncodeInput firstKey;
    public final EncodeInput secondKey;

    public KeyHolder(EncodeInput firstKey, EncodeInput secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }
}
