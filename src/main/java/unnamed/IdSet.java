package unnamed;

import java.util.Arrays;

/**
 * An immutable set of snapshot ids, kept sorted; plus gives a new set and leaves this one as it is.
 */
public final class IdSet {
    public static final IdSet EMPTY = new IdSet(new long[0]);

    private final long[] ids;

    private IdSet(long[] ids) {
        this.ids = ids;
    }

    /**
     * Binary search relies on ids staying sorted, which plus keeps by inserting in order.
     */
    public boolean get(long id) {
        return Arrays.binarySearch(this.ids, id) >= 0;
    }

    public IdSet plus(long id) {
        int index = Arrays.binarySearch(this.ids, id);
        if (index >= 0) {
            return this;
        }
        // When id is absent binarySearch returns -(insertion point) - 1; for ids [2, 5] and id 3,
        // index is -2 and at is 1.
        int at = -(index + 1);
        long[] added = new long[this.ids.length + 1];
        System.arraycopy(this.ids, 0, added, 0, at);
        added[at] = id;
        System.arraycopy(this.ids, at, added, at + 1, this.ids.length - at);
        return new IdSet(added);
    }

    @Override
    public String toString() {
        return "IdSet" + Arrays.toString(this.ids);
    }
}
