package unnamed;

/** A key pair generator: init with the random source, then create a pair. */
public interface Provider {
    void init(InitParams params);

    /**
     * Call this only after init; it returns a new key pair.
     */
    Object create();
}
