package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the entries of a trie node through a path of bucket cursors; the first cursor starts at
 * the node's entries and each later cursor is read once the one before it runs out.
 */
public abstract class BucketTableBase implements Iterator {
    public final ParentScope parent;
    public final HashBucket[] path;
    public int pathIndex;

    public BucketTableBase(ParentScope parent, HashBucket[] path) {
        this.parent = parent;
        this.path = path;
        // Each entry takes two buffer slots, so a node of 3 entries gives the first cursor 6
        // slots.
        path[0].reset(parent.buffer, parent.entryCount * 2, 0);
        this.pathIndex = 0;
    }

    @Override
    public boolean hasNext() {
        // This skips exhausted cursors; pathIndex only moves forward, so a spent cursor is never
        // read again.
        while (!this.path[this.pathIndex].hasNext()) {
            if (this.pathIndex + 1 >= this.path.length) {
                return false;
            }
            this.pathIndex++;
        }
        return true;
    }

    @Override
    public Object next() {
        // hasNext also advances past empty cursors, so next reads from one that has an element.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.path[this.pathIndex].next();
    }
}
