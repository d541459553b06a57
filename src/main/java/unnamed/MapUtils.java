package unnamed;

/** Hash map sizing. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The initial capacity that holds expectedSize entries without a rehash at load factor 0.75. */
    public static int mapCapacity(int expectedSize) {
        // Negative sizes come back unchanged.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For 12 this gives 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // From 2^30 up, the division would overflow int.
        return Integer.MAX_VALUE;
    }
}
