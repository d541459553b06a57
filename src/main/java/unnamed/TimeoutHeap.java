package unnamed;

import java.util.Arrays;

/**
 * Binary min-heap of scheduled timeouts ordered by the time they fire; each node keeps its slot.
 */
public final class TimeoutHeap {
    /**
     * The array must start with at least one slot, because growth doubles the length and zero
     * stays zero.
     */
    public PooledSegment[] entries;
    public int size;

    public PooledSegment first() {
        return size == 0 ? null : entries[0];
    }

    public void add(PooledSegment node) {
        if (size == entries.length) {
            entries = Arrays.copyOf(entries, size * 2);
        }
        entries[size] = node;
        // heapIndex follows the node through every swap, so remove finds it without a search.
        node.heapIndex = size;
        size++;
        siftUp(node.heapIndex);
    }

    public void remove(PooledSegment node) {
        int index = node.heapIndex;
        // Ignores a node that is not in this heap: its index is -1, or it points at another node.
        if (index < 0 || index >= size || entries[index] != node) {
            return;
        }
        size--;
        PooledSegment last = entries[size];
        entries[size] = null;
        // -1 marks the node as out of the heap.
        node.heapIndex = -1;
        // The last node fills the hole and may belong above or below it, so both sifts run.
        if (index < size) {
            entries[index] = last;
            last.heapIndex = index;
            siftDown(index);
            siftUp(last.heapIndex);
        }
    }

    private void siftUp(int index) {
        while (index > 0) {
            int parent = (index - 1) / 2;
            // Times are compared by their difference, so the order holds across nanoTime
            // wrap-around. A parent with an equal time stays put.
            if (entries[parent].idleSinceNanos - entries[index].idleSinceNanos <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    private void siftDown(int index) {
        while (true) {
            int smallest = index;
            // Looks at the up to two children that lie within size.
            for (int child = 2 * index + 1; child <= 2 * index + 2 && child < size; child++) {
                if (entries[child].idleSinceNanos - entries[smallest].idleSinceNanos < 0) {
                    smallest = child;
                }
            }
            if (smallest == index) {
                return;
            }
            swap(index, smallest);
            index = smallest;
        }
    }

    private void swap(int a, int b) {
        PooledSegment t = entries[a];
        entries[a] = entries[b];
        entries[b] = t;
        entries[a].heapIndex = a;
        entries[b].heapIndex = b;
    }
}
