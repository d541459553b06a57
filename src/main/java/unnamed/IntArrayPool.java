package unnamed;

/** A growable stack of ints, starting with room for the given count. */
public final class IntArrayPool {
    public int[] values;
    public int size;

    public IntArrayPool(int capacity) {
        // A negative capacity throws NegativeArraySizeException, and size starts at 0.
        this.values = new int[capacity];
    }
}
