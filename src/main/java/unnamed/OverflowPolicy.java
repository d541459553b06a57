package unnamed;

/**
 * What a full buffer does with a new value.
 */
public enum OverflowPolicy {
    /**
     * SUSPEND makes the sender wait for room instead of dropping a value.
     */
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
