package unnamed;

/**
 * A placeable that children are placed in: p is the scope its children are placed through,
 * mirrored against this placeable's width in an Rtl layout.
 */
public class m92 extends o92 {
    public final PlacementScope p;

    public m92(int width, int height, LayoutDirection layoutDirection) {
        super(width, height);
        this.p = new PlacementScope(layoutDirection, width);
    }
}
