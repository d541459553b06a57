package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** from until to, to exclusive (empty when to <= from). */
    public static kotlin.ranges.IntRange until(int from, int to) {
        // to - 1 would wrap at Integer.MIN_VALUE, so that case returns EMPTY; any other to <= from
        // already gives an empty range.
        return to <= Integer.MIN_VALUE ? kotlin.ranges.IntRange.Companion.getEMPTY() : new kotlin.ranges.IntRange(from, to - 1);
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // For example, coerceIn(12, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0.
        return value < min ? min : Math.min(value, max);
    }
}
