package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of an empty collection.
 */
public final class NoElementsIterator implements Iterator {
    /**
     * It is stateless, so one shared instance serves every empty collection.
     */
    public static final NoElementsIterator INSTANCE = new NoElementsIterator();

    private NoElementsIterator() {}

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        // hasNext is always false, so next always throws.
        throw new NoSuchElementException();
    }
}
