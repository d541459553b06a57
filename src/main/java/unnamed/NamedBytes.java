/*
 * Pairs a name with a byte array and always exposes an empty, unmodifiable entry list; getSelf
 * returns the same instance.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class NamedBytes implements SelfProvider {
    public static final List EMPTY_LIST = DesugarCollections.unmodifiableList(new ArrayList());

    public final List entries;
    public final String name;
    public final byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        // Every instance wraps the one shared empty list, so adding to entries throws
        // UnsupportedOperationException.
        this.entries = DesugarCollections.unmodifiableList(EMPTY_LIST);
        this.data = data;
    }

    @Override
    public final NamedBytes getSelf() {
        return this;
    }
}
