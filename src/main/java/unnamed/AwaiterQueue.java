package unnamed;

import java.util.Arrays;

/** A growable array of pending requests. */
public final class AwaiterQueue {
    public Object[] items;
    public int size;

    public AwaiterQueue(Object[] items) {
        this.items = items;
    }

    public void add(PendingRequest request) {
        if (size == items.length) {
            // Doubles the capacity, with at least 16, so an empty starting array also grows.
            items = Arrays.copyOf(items, Math.max(16, size * 2));
        }
        items[size++] = request;
    }

    public void clear() {
        // Nulls the used slots so requests can be collected; capacity is kept.
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
