package unnamed;

/** A list of objects over an array whose removed entries can be marked in place (dirty) and compacted later. */
public final class ObjectList {
    public Object[] values;
    public int size;
    public boolean dirty;

    /** Starts with the given entries, or empty when null. */
    public ObjectList(Object[] initial) {
        // A non-null array is used as is, not copied, and counts as completely full.
        this.values = initial != null ? initial : new Object[16];
        this.size = initial != null ? initial.length : 0;
    }

    public int size() {
        return size;
    }

    public Object get(int index) {
        // Checks against size, not values.length, so spare slots cannot be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for size " + size);
        }
        return values[index];
    }
}
