package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A java.util.Set view of a HashSlotSet: reads and writes go to the wrapped set. */
public final class TrackingSet extends AbstractSet<Object> {
    private final HashSlotSet set;

    public TrackingSet(HashSlotSet set) {
        this.set = set;
    }

    @Override
    public int size() {
        // Reads the wrapped set's count directly.
        return this.set.size;
    }

    @Override
    public boolean contains(Object element) {
        return this.set.contains(element);
    }

    @Override
    public boolean add(Object element) {
        return this.set.add(element);
    }

    @Override
    public boolean remove(Object element) {
        return this.set.remove(element);
    }

    @Override
    public void clear() {
        this.set.clear();
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            // Starts at the first filled slot, found when the iterator is made.
            private int next = advance(0);
            private int current = -1;

            private int advance(int from) {
                int slot = from;
                // Control values of 0x80 and above mark slots that hold no element; these are
                // skipped.
                while (slot < set.elements.length && HashSlotSet.control(set.metadata, slot) >= 0x80L) {
                    slot++;
                }
                return slot;
            }

            @Override
            public boolean hasNext() {
                // Once next is past the last slot, there are no more elements.
                return this.next < set.elements.length;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.current = this.next;
                this.next = advance(this.next + 1);
                return set.elements[this.current];
            }

            @Override
            public void remove() {
                // remove needs a preceding next and works only once per element.
                if (this.current < 0) {
                    throw new IllegalStateException();
                }
                // Removes by value through the wrapped set.
                set.remove(set.elements[this.current]);
                this.current = -1;
            }
        };
    }
}
