package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list built in place (buildList): it takes additions until build(), and is read-only from
 * then on.
 */
public final class MenuItemList extends AbstractList {
    private final ArrayList items;
    private boolean readOnly;

    public MenuItemList(int initialCapacity) {
        this.items = new ArrayList(initialCapacity);
    }

    /** Ends building; the same list is returned, now read-only. */
    public MenuItemList build() {
        // A second build() throws, as does any change after the first.
        checkWritable();
        readOnly = true;
        return this;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        checkWritable();
        items.add(index, element);
        // modCount moves only on add and remove, so iterators fail fast on those. set leaves it
        // alone.
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkWritable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkWritable();
        modCount++;
        return items.remove(index);
    }

    private void checkWritable() {
        // Reads keep working after build(). Only changes throw.
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
