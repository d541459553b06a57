package unnamed;

/**
 * The scope a layout places its children in; positions of Rtl layouts are mirrored.
 */
public class PlacementScope {
    public final LayoutDirection layoutDirection;
    public final int parentWidth;

    public PlacementScope(LayoutDirection layoutDirection, int parentWidth) {
        this.layoutDirection = layoutDirection;
        this.parentWidth = parentWidth;
    }

    /** Places placeable at (x, y), as given (no mirroring). */
    public static void place(PlacementScope scope, ChildMeasurable placeable, int x, int y) {
        if (placeable instanceof Placeable) {
            ((Placeable) placeable).placeAt(x, y);
        } else {
            throw new IllegalArgumentException("Only a Placeable can be placed");
        }
    }

    /** Places placeable at the packed offset (x high, y low 32 bits). */
    public static void place(PlacementScope scope, ChildMeasurable placeable, long offset) {
        place(scope, placeable, (int) (offset >> 32), (int) offset);
    }

    /** Places placeable at (x, y), mirrored horizontally in an Rtl parent. */
    public static void placeRelative(PlacementScope scope, ChildMeasurable placeable, int x, int y) {
        int mirroredX = scope.layoutDirection == LayoutDirection.Ltr ? x : scope.parentWidth - placeable.width - x;
        place(scope, placeable, mirroredX, y);
    }
}
