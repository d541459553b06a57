package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size is given by getSize.
 */
public abstract class AbstractFixedList extends AbstractList {
    public AbstractFixedList(int modCount) {
        // This seeds AbstractList's modCount, which its iterators compare to detect concurrent
        // changes.
        this.modCount = modCount;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
