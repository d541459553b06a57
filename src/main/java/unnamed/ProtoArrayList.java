package unnamed;

import java.util.Arrays;

/**
 * Repeated 64-bit integer field kept as a primitive long array.
 */
public final class ProtoArrayList extends AbstractProtoList {
    /**
     * A shared empty list, frozen at class load so no caller can add to it.
     */
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(new long[0], 0);

    static {
        EMPTY_LIST.makeImmutable();
    }

    public long[] values;
    private int size;

    private ProtoArrayList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    /**
     * Valid indices run from 0 to size - 1; the array itself may be longer than size.
     */
    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        long previous = values[index];
        // Unboxing a null or non-Long element throws before anything is changed.
        values[index] = (Long) element;
        return previous;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        // index equal to size appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        // Unboxed before growing, so a bad element leaves the list unchanged.
        long value = (Long) element;
        if (size == values.length) {
            // Grows by about half: a full array of 10 becomes 16, and an empty one becomes 10.
            values = Arrays.copyOf(values, Math.max(10, size * 3 / 2 + 1));
        }
        System.arraycopy(values, index, values, index + 1, size - index);
        values[index] = value;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        long value = values[index];
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        modCount++;
        return value;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // The copy is mutable whatever this list's state; the extra capacity is zero-filled and
        // lies beyond size.
        return new ProtoArrayList(Arrays.copyOf(values, capacity), size);
    }
}
