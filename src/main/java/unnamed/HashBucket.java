package unnamed;

import java.util.Iterator;

/**
 * Cursor over one node of a hash trie: keys holds the node's entries side by side (key, value),
 * index is the slot read next and dataSize the end of the entry slots.
 */
public abstract class HashBucket implements Iterator {
    public Object[] keys = new Object[0];
    public int dataSize;
    public int index;

    /**
     * Repoints this cursor at another node without allocating a new cursor.
     */
    public final void reset(Object[] keys, int dataSize, int index) {
        this.keys = keys;
        this.dataSize = dataSize;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        // Slots at or past dataSize in keys are never read.
        return this.index < this.dataSize;
    }
}
