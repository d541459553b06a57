package unnamed;

import java.util.Arrays;

/** A growable stack of layout nodes for a depth-first walk. */
public final class NodeStack extends ArrayWrapper {
    public NodeStack(int capacity) {
        // Capacity is kept at no less than 1.
        super(Math.max(capacity, 1));
    }

    public void addAll(ChildList children) {
        int needed = size + children.vector.size;
        if (needed > items.length) {
            // Grows to at least twice the old length. For example, 8 slots holding 6 items plus 5
            // more children means 11 are needed, so the array grows to 16.
            items = Arrays.copyOf(items, Math.max(needed, items.length * 2));
        }
        System.arraycopy(children.vector.items, 0, items, size, children.vector.size);
        size = needed;
    }
}
