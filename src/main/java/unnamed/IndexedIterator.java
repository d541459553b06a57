/*
 * Walks by index over the keys or values of an IndexedList, or over the items of an ArrayWrapper,
 * up to a size fixed at construction. It also lets the element last returned be removed. The kind
 * field picks the source, and remove moves cursor and size down together so the walk goes on over
 * the shortened list.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, Marker {
    public int cursor;
    public boolean canRemove;
    public int size;
    public int kind;
    public Object source;

    public IndexedIterator(IndexedList list, int i) {
        // kind 0 reads keys and 1 reads values; any other value sends next and remove to the
        // ArrayWrapper branch.
        this(list.size());
        this.kind = i;
        this.source = list;
    }

    public IndexedIterator(ArrayWrapper array) {
        this(array.size);
        this.kind = 2;
        this.source = array;
    }

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object obj;
        if (hasNext()) {
            int i = this.cursor;
            switch (this.kind) {
                case 0:
                    obj = ((IndexedList) this.source).getKey(i);
                    break;
                case 1:
                    obj = ((IndexedList) this.source).getValue(i);
                    break;
                default:
                    obj = ((ArrayWrapper) this.source).items[i];
                    break;
            }
            this.cursor++;
            this.canRemove = true;
            return obj;
        }
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Allowed once per next: canRemove is cleared below, so a second remove without a next
        // fails. For example, with size 3, one next leaves the cursor at 1; remove then deletes
        // index 0 and leaves cursor 0 and size 2.
        if (this.canRemove) {
            int i = this.cursor - 1;
            this.cursor = i;
            switch (this.kind) {
                case 0:
                    ((IndexedList) this.source).removeAt(i);
                    break;
                case 1:
                    ((IndexedList) this.source).removeAt(i);
                    break;
                default:
                    ((ArrayWrapper) this.source).removeAt(i);
                    break;
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        Preconditions2.fail("Call next() before removing an element.");
    }
}
