package unnamed;

/** Sizing helpers of the open-addressing hash tables (one control byte per slot). */
public final class HashTableUtils {
    private HashTableUtils() {}

    /** Sentinel then empty bytes, followed by a full mirror group: the table of capacity 0. */
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL, -1L};

    /** Entries a table of this capacity holds before it grows (7/8 load). */
    public static int loadedCapacity(int capacity) {
        // Capacity 7 holds 6, 15 holds 14 and 31 holds 28.
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    /** Capacity needed so that count entries fit under the load limit. */
    public static int unloadedCapacity(int count) {
        // Inverts loadedCapacity. Count 14 gives 14 + 13 / 7 = 15.
        return count == 7 ? 8 : count + (count - 1) / 7;
    }

    /** Rounds up to the next 2^n - 1. */
    public static int normalizeCapacity(int n) {
        // Sets every bit up to n's highest bit: 5 gives 7 and 8 gives 15. Zero or negative gives
        // 0.
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }

    public static int nextCapacity(int capacity) {
        // Example: 7 gives 15 and 15 gives 31.
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }
}
