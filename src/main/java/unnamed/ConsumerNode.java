package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A node that reads modifier locals and is told when one of them changed. */
public abstract class ConsumerNode extends AttachedNode {
    /**
     * Starts empty and is filled with the keys this node reads.
     */
    public final Set<LocalKey> readKeys = new HashSet<>();

    public abstract void onUpdated();
}
