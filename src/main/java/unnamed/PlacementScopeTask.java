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
        LayoutNodeLayoutDelegate delegate = this.owner.j;
        // The direct placement scope is used in this case; otherwise the lookahead delegate's
        // scope is looked up.
        if (Checks.M(delegate.a) || delegate.c) {
            LookaheadCapablePlaceable m92Var = delegate.a().C;
            if (m92Var != null) {
                placementScope = m92Var.p;
            }
        } else {
            NodeCoordinator ck2Var = delegate.a().C;
            if (ck2Var != null) {
                LookaheadCapablePlaceable lookahead = ck2Var.m0();
                if (lookahead != null) {
                    placementScope = lookahead.p;
                }
            }
        }
        // When neither path yields a scope, the view's own placement scope is the fallback.
        if (placementScope == null) {
            placementScope = ((AndroidComposeView) this.view).getPlacementScope();
        }
        LayoutNodePlaceable placeable = delegate.a().m0();
        // A placeable must exist at this point; a null fails before placement.
        placeable.getClass();
        PlacementScope.e(placementScope, placeable, this.offset);
        return Unit.INSTANCE;

    }
}
