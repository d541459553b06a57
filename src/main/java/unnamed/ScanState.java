package unnamed;

/**
 * A child's bounds against its parent's and the flags they must match. Four comparisons, 4 bits each:
 * child start vs parent start (bits 0-2), child start vs parent end (4-6), child end vs parent start
 * (8-10), child end vs parent end (12-14); in each, 1 means greater, 2 equal, 4 less.
 */
public final class ScanState {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    /**
     * Each outcome is one bit, so flags can allow several at once; e.g. 3 means greater or equal.
     */
    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    /** Whether every comparison that flags asks about has one of the allowed outcomes. */
    public boolean passes() {
        return matches(0, childStart, parentStart) && matches(4, childStart, parentEnd)
                && matches(8, childEnd, parentStart) && matches(12, childEnd, parentEnd);
    }

    private boolean matches(int shift, int x, int y) {
        // A comparison with no bits set in flags is not asked about and always passes.
        if ((flags & (7 << shift)) == 0) {
            return true;
        }
        return (flags & (compare(x, y) << shift)) != 0;
    }
}
