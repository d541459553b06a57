/*
 * Window onto an AbstractFixedList. Indexes are shifted by offset and passed to the parent, and
 * size is fixed at construction after the bounds are checked.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends AbstractFixedList implements RandomAccess {
    public final AbstractFixedList parent;
    public final int offset;
    public final int size;

    public ListSlice(AbstractFixedList list, int i, int i2) {
        super(0);
        this.parent = list;
        this.offset = i;
        // The bounds are checked against the parent's size before size is computed.
        Gf163Math.checkBounds(i, i2, list.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        if (i < 0 || i >= this.size) {
            Checks.fail(FormatUtils.format(i, this.size, "index: ", ", size: "));
            return null;
        }
        AbstractFixedList list = this.parent;
        // Index i maps to parent index i + offset: with offset 2, get(1) reads parent.get(3).
        return list.get(i + this.offset);
    }

    @Override
    public final List subList(int i, int i2) {
        Gf163Math.checkBounds(i, i2, this.size);
        AbstractFixedList list = this.parent;
        int i3 = this.offset;
        // A slice of a slice points at the original parent with the offsets added, so lookups
        // never chain: from offset 2, subList(1, 3) gives ListSlice(parent, 3, 5).
        return new ListSlice(list, i + i3, i3 + i2);
    }
}
