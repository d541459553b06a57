package unnamed;

/** A growable stack of objects, starting with room for the given count. */
public final class ArrayPool {
    public Object[] values;
    public int size;

    /**
     * Sets only the capacity; size starts at 0.
     */
    public ArrayPool(int capacity) {
        this.values = new Object[capacity];
    }
}
