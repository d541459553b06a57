package unnamed;

/**
 * An enum constant with a fixed number of its own, written in place of its ordinal.
 */
public interface NumberedEnum {
    /**
     * The fixed number, which stays the same when constants are reordered.
     */
    int getValue();
}
