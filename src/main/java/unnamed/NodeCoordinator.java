package unnamed;

/**
 * A layout node's coordinator: C is the coordinator that wraps this one (null for the outermost
 * of the root), and the lookahead delegate measures it ahead of the real pass when set.
 */
public class NodeCoordinator extends LookaheadCapablePlaceable {
    public NodeCoordinator C;
    public LookaheadCapablePlaceable lookaheadDelegate;

    public NodeCoordinator(int width, int height, LayoutDirection layoutDirection) {
        super(width, height, layoutDirection);
    }

    /** The lookahead delegate, or null outside a lookahead scope. */
    public final LookaheadCapablePlaceable getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }
}
