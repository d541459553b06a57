package unnamed;

/**
 * Visits the nodes below owner and stops at the first attached TreeNode whose bounds contain the
 * event's position, handing it back through result.
 */
public final class SubtreeCallback extends LambdaBase implements Callback {
    public final OptionHolder result;
    public final TreeNode owner;
    public final PreferenceHolder event;
    public final int kind;

    public SubtreeCallback(OptionHolder result, TreeNode owner, PreferenceHolder event, int kind) {
        super(1);
        this.result = result;
        this.owner = owner;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node) {
        TreeNode child = (TreeNode) node;
        // Detached nodes are skipped even when the position falls inside them.
        if (child.coordinator.isAttached && NodeBounds.contains(child, EventPositions.positionInRoot(this.event))) {
            this.result.value = child;
            // Cancelling stops at the first hit, so later matching nodes are never considered.
            return TraversalAction.CancelTraversal;
        }
        return TraversalAction.ContinueTraversal;
    }
}
