package unnamed;

/**
 * The starting capacity of the runtime's hash sets and maps.
 */
public final class HolderFlags {
    private HolderFlags() {}

    /**
     * Six entries fit a capacity-7 table under the 7/8 load.
     */
    public static final int VALUE = 6;
}
