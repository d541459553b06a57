package unnamed;

import java.util.AbstractList;

/**
 * Base of repeated-field lists; every change fails once the list is made immutable.
 */
public abstract class AbstractProtoList extends AbstractList implements ProtoList {
    public boolean isMutable = true;

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    /**
     * Call this before every change; after makeImmutable it throws UnsupportedOperationException.
     */
    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
