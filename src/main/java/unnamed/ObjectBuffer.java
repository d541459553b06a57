package unnamed;

import java.util.Arrays;

/**
 * A growable list of objects kept in items[0..count).
 */
public final class ObjectBuffer {
    public Object[] items = new Object[16];
    public int count;

    public void add(Object item) {
        if (this.count == this.items.length) {
            // Doubling keeps appends amortized constant time; a full 16-slot array grows to 32.
            this.items = Arrays.copyOf(this.items, this.count * 2);
        }
        this.items[this.count++] = item;
    }

    /** Drops every item, letting go of the references. */
    public void clear() {
        // Only the used slots are nulled, which is enough because slots past count are never
        // written.
        Arrays.fill(this.items, 0, this.count, null);
        this.count = 0;
    }
}
