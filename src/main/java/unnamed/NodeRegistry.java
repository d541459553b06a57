package unnamed;

import java.util.HashSet;

/** Tracks modifier-local changes until consumers are told about them. */
public class NodeRegistry {
    /**
     * Each of the four lists starts with room for 16 entries.
     */
    public final ArrayWrapper nodeKeys = new ArrayWrapper(16);
    public final ArrayWrapper pendingNodes = new ArrayWrapper(16);
    public final ArrayWrapper layoutKeys = new ArrayWrapper(16);
    public final ArrayWrapper pendingLayouts = new ArrayWrapper(16);
    public boolean invalidated;

    /** Adds to out every consumer from node down its chain that reads key. */
    public static void collect(AttachedNode node, LocalKey key, HashSet<ConsumerNode> out) {
        // Follows child links only, so nodes beside node are never visited.
        for (AttachedNode n = node; n != null; n = n.child) {
            if (n instanceof ConsumerNode && ((ConsumerNode) n).readKeys.contains(key)) {
                // out is a set, so a consumer reached twice is recorded once.
                out.add((ConsumerNode) n);
            }
        }
    }
}
