package unnamed;

import java.util.Arrays;

/** A growable array of a lazy list's intervals, in order. */
public final class IntervalVector {
    public Object[] content = new Object[16];
    public int size;

    public boolean add(Object element) {
        if (size == content.length) {
            // The array doubles when full, and never drops below 16: 16 becomes 32, then 64.
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = element;
        return true;
    }
}
