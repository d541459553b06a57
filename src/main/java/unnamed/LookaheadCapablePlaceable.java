package unnamed;

/**
 * A placeable that children are placed in: p is the scope its children are placed through,
 * mirrored against this placeable's width in an Rtl layout.
 */
public class LookaheadCapablePlaceable extends LayoutNodePlaceable {
    public final PlacementScope p;

    public LookaheadCapablePlaceable(int width, int height, LayoutDirection layoutDirection) {
        super(width, height);
        this.p = new PlacementScope(layoutDirection, width);
    }
}
