package unnamed;


/** Supplies the current value of one config setting. */
public interface ConfigSupplier {
    /**
     * Untyped: the caller must know which type its setting holds.
     */
    Object getValue();
}
