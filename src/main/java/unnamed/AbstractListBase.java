package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator base: remove always throws.
 */
public abstract class AbstractListBase implements Iterator {
    /**
     * Final, so no subclass iterator can allow removal.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
