package unnamed;

/**
 * Holds a key, its flags and a partial key together, without validation.
 */
public final class InitialKey {
    public final Key key;
    public final int flags;
    public final PartialKey partial;

    public InitialKey(Key key, int flags, PartialKey partial) {
        this.key = key;
        this.flags = flags;
        this.partial = partial;
    }
}
