package unnamed;

import java.util.Arrays;

/** Items kept in one array, the first size slots in use. */
public class ArrayWrapper {
    public Object[] items;
    public int size;

    public ArrayWrapper(int capacity) {
        this.items = new Object[capacity];
    }

    /** Removes the item at the index, shifting later ones down, and returns it. */
    public Object removeAt(int index) {
        Object old = this.items[index];
        int last = this.size - 1;
        // Moves last - index items down by one; index must be below size.
        System.arraycopy(this.items, index + 1, this.items, index, last - index);
        // Clears the vacated slot so the removed item is not kept reachable.
        this.items[last] = null;
        this.size = last;
        return old;
    }

    /** Appends the item, growing the array when it is full. */
    public void add(Object item) {
        if (this.size == this.items.length) {
            // An empty array grows to 4 and then doubles: 4 → 8 → 16.
            this.items = Arrays.copyOf(this.items, Math.max(4, this.size * 2));
        }
        this.items[this.size++] = item;
    }

    /** Drops all items. */
    public void clear() {
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }
}
