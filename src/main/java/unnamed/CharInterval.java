package unnamed;

import java.util.Iterator;

/** The chars from first to last inclusive, step 1. */
public final class CharInterval implements Iterable<Character> {
    public final char first;
    public final char last;

    public CharInterval(char first, char last) {
        this.first = first;
        this.last = last;
    }

    /**
     * Each call returns a fresh iterator, so the interval can be iterated again.
     */
    @Override
    public Iterator iterator() {
        return new ProgressionIterator(first, last, 1);
    }
}
