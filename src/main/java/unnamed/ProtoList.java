package unnamed;

import java.util.List;

/**
 * A repeated field's list: mutable while the message is built, frozen afterwards.
 */
public interface ProtoList extends List {
    void makeImmutable();

    /**
     * capacity must be at least the current size; the copy is mutable.
     */
    ProtoList mutableCopyWithCapacity(int capacity);
}
