package unnamed;

/**
 * Checks that a closed enum field's wire number is one of its known values; others are dropped.
 */
public class EnumVerifiers {
    /** Status numbers: any non-negative number is kept (getters map negatives to the default). */
    public static final EnumVerifiers STATUS = new EnumVerifiers(0, Integer.MAX_VALUE);

    private final int min;
    private final int max;

    public EnumVerifiers(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public final boolean isInRange(int number) {
        // Both bounds are inclusive, so STATUS accepts 0 through Integer.MAX_VALUE.
        return number >= min && number <= max;
    }
}
