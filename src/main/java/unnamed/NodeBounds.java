package unnamed;

/**
 * Hit tests of nodes against positions in the root.
 */
public final class NodeBounds {
    private NodeBounds() {}

    /** Whether the packed root position lies within the node's laid-out bounds. */
    public static boolean contains(DelegatingNode2 node, long position) {
        // A detached node contains no position.
        if (!node.coordinator.isAttached) {
            return false;
        }
        LayoutCoordinator coordinator = node.coordinator.nodeCoordinator;
        if (coordinator == null) {
            return false;
        }
        float left = 0.0f;
        float top = 0.0f;
        // Sums the offsets from this coordinator outward through wrappedBy, which gives its
        // top-left corner in root coordinates.
        for (LayoutCoordinator c = coordinator; c != null; c = c.wrappedBy) {
            left += c.x;
            top += c.y;
        }
        // The packed position holds the float bits of x in the high 32 bits and those of y in the
        // low 32 bits.
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        // All four edges are inclusive.
        return x >= left && x <= left + coordinator.width && y >= top && y <= top + coordinator.height;
    }
}
