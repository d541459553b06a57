package unnamed;

/**
 * A placeable that children are placed in: placementScope is the scope its children are placed through,
 * mirrored against this placeable's width in an Rtl layout.
 */
public class LookaheadCapablePlaceable extends LayoutNodePlaceable {
    public final PlacementScope placementScope;

    public LookaheadCapablePlaceable(int width, int height, LayoutDirection layoutDirection) {
        super(width, height);
        this.placementScope = new PlacementScope(layoutDirection, width);
    }
}
