package unnamed;

import java.util.Arrays;

/**
 * A growable list over an array: items holds the entries, size how many are in use.
 */
public final class CallbackList {
    public Object[] items;
    public int size;

    public CallbackList(Object[] items) {
        this.items = items;
    }

    /** Appends item, growing the array to twice its size when full. */
    public void accept(Object item) {
        if (this.size == this.items.length) {
            // Math.max lets an empty start array grow: 0 becomes 1, then 2, then 4.
            this.items = Arrays.copyOf(this.items, Math.max(1, this.items.length * 2));
        }
        this.items[this.size++] = item;
    }
}
