/*
 * Deferred task that places a layout node's outer lookahead delegate at offset, using a placement
 * scope from the coordinator chain or, failing that, from the owning view.
 */
package unnamed;

public final class PlacementScopeTask extends LambdaBase implements ValueSupplier2 {
    public final LayoutTreeNode owner;
    public final LayoutOwner view;
    public final long offset;

    public PlacementScopeTask(LayoutTreeNode owner, LayoutOwner view, long offset) {
        super(0);
        this.owner = owner;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final Object getValue() {
        PlacementScope placementScope = null;
        LayoutNodeLayoutDelegate delegate = this.owner.layoutDelegate;
        // When Checks.M(layoutNode) holds or the node is detached from its parent's lookahead
        // pass, the scope comes from C itself; otherwise from C's lookahead delegate.
        if (Checks.M(delegate.layoutNode) || delegate.detachedFromParentLookaheadPass) {
            LookaheadCapablePlaceable m92Var = delegate.getOuterCoordinator().C;
            if (m92Var != null) {
                placementScope = m92Var.placementScope;
            }
        } else {
            NodeCoordinator ck2Var = delegate.getOuterCoordinator().C;
            if (ck2Var != null) {
                LookaheadCapablePlaceable lookahead = ck2Var.getLookaheadDelegate();
                if (lookahead != null) {
                    placementScope = lookahead.placementScope;
                }
            }
        }
        if (placementScope == null) {
            // Fallback when neither path gives a scope; view must be an AndroidComposeView or the
            // cast throws.
            placementScope = ((AndroidComposeView) this.view).getPlacementScope();
        }
        LayoutNodePlaceable placeable = delegate.getOuterCoordinator().getLookaheadDelegate();
        // Throws NullPointerException, before anything is placed, when the outer coordinator has
        // no lookahead delegate.
        placeable.getClass();
        PlacementScope.place(placementScope, placeable, this.offset);
        return Unit.INSTANCE;

    }
}
