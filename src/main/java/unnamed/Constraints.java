package unnamed;

/**
 * Layout constraints packed in a long: min width, max width, min height and max height, 16 bits
 * each (0xFFFF in a max field means unbounded).
 */
public final class Constraints {
    public static final int INFINITY = Integer.MAX_VALUE;
    private static final int MAX_FIELD = 0xFFFF;

    public final long value;

    public Constraints(long value) {
        this.value = value;
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Checked before clamping: min 66000 with max 70000 passes, yet both read back as 65534.
        if (minWidth < 0 || minHeight < 0 || maxWidth < minWidth || maxHeight < minHeight) {
            throw new IllegalArgumentException("Invalid constraints: width " + minWidth + ".." + maxWidth + ", height " + minHeight + ".." + maxHeight);
        }
        // Example: width 0..100 and height 0..INFINITY give the fields 0, 100, 0 and 0xFFFF, from
        // high to low.
        return ((long) field(minWidth) << 48) | ((long) field(maxWidth) << 32) | ((long) field(minHeight) << 16) | field(maxHeight);
    }

    private static int field(int value) {
        // Finite values clamp to 0xFFFE so that only INFINITY is stored as 0xFFFF; for example
        // 70000 reads back as 65534.
        return value == INFINITY ? MAX_FIELD : Math.min(value, MAX_FIELD - 1);
    }

    private static int read(long constraints, int shift) {
        int value = (int) ((constraints >>> shift) & MAX_FIELD);
        return value == MAX_FIELD ? INFINITY : value;
    }

    public static int minWidth(long constraints) {
        return read(constraints, 48);
    }

    public static int maxWidth(long constraints) {
        return read(constraints, 32);
    }

    public static int minHeight(long constraints) {
        return read(constraints, 16);
    }

    public static int maxHeight(long constraints) {
        return read(constraints, 0);
    }

    private static int add(int value, int delta) {
        // INFINITY stays unbounded, and finite results never drop below zero: 10 with a delta of
        // -15 gives 0.
        return value == INFINITY ? INFINITY : Math.max(0, value + delta);
    }

    /** The constraints grown (or shrunk, for negative deltas) by horizontal and vertical. */
    public static long offset(int horizontal, int vertical, long constraints) {
        int minWidth = add(minWidth(constraints), horizontal);
        // The max is raised to at least the new min so that create's check still passes.
        int maxWidth = Math.max(minWidth, add(maxWidth(constraints), horizontal));
        int minHeight = add(minHeight(constraints), vertical);
        int maxHeight = Math.max(minHeight, add(maxHeight(constraints), vertical));
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static int constrainWidth(int width, long constraints) {
        // The min wins when it conflicts with the max; an INFINITY max leaves any width at or
        // above the min unchanged.
        return Math.max(minWidth(constraints), Math.min(maxWidth(constraints), width));
    }

    public static int constrainHeight(int height, long constraints) {
        return Math.max(minHeight(constraints), Math.min(maxHeight(constraints), height));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Constraints && ((Constraints) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "Constraints(minWidth = " + minWidth(this.value) + ", maxWidth = " + maxWidth(this.value)
                + ", minHeight = " + minHeight(this.value) + ", maxHeight = " + maxHeight(this.value) + ')';
    }
}
