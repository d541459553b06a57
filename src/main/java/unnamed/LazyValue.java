package unnamed;

/**
 * A value made on first use and kept.
 */
public interface LazyValue {
    /**
     * Gives the same value on every call after the first.
     */
    Object getValue();
}
