package unnamed;

public final class LongArrays {
    private LongArrays() {}

    /**
     * A shared zero-length array; with no elements there is nothing to change.
     */
    public static final long[] EMPTY = new long[0];
}
