package unnamed;

/**
 * Box layout helpers: the box measure policy and the placement of one child inside the box.
 */
public final class PlacementUtils {
    private PlacementUtils() {}

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasureSpecHolder(alignment, propagateMinConstraints);
    }

    /** Places placeable at alignment's position in a box of boxWidth x boxHeight. */
    public static void placeChild(PlacementScope scope, ChildMeasurable placeable, ChildParams measurable,
            LayoutDirection layoutDirection, int boxWidth, int boxHeight, Alignment alignment) {
        long position = alignment.align(placeable.width, placeable.height, boxWidth, boxHeight, layoutDirection);
        PlacementScope.place(scope, placeable, position);
    }
}
