/*
 * Walks an ImmutableList in both directions but rejects add and set. The cursor sits between
 * elements, from 0 up to the size, and next and previous move it by one. The size is captured at
 * construction, so hasNext compares against that stored value rather than the list's current size.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends AbstractListBase implements ListIterator {
    public int cursor;
    public final ImmutableList list;
    public final int size;

    public IndexedListIterator(ImmutableList list, int index) {
        int size = list.size();
        Gf163Math.checkPositionIndex(index, size);

        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        // Post-increment returns the element at the cursor and then advances, while previous
        // pre-decrements, so next followed by previous returns the same element. From cursor 1,
        // next gives index 1 and leaves the cursor at 2, and previous then gives index 1 again.
        return this.elementAt(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        return this.elementAt(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
