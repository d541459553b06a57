package unnamed;

/**
 * A modifier node that measures and places the child it wraps.
 */
public interface LayoutModifierNode {
    /**
     * Takes the single wrapped child, where LayoutMeasurer takes a list. The intrinsic methods
     * take the fixed opposite side.
     */
    MeasureResult measure(LayoutDirectionSource scope, ChildParams measurable, long constraints);

    int minIntrinsicWidth(IntrinsicMeasureScope scope, ChildParams measurable, int height);

    int minIntrinsicHeight(IntrinsicMeasureScope scope, ChildParams measurable, int width);

    int maxIntrinsicWidth(IntrinsicMeasureScope scope, ChildParams measurable, int height);

    int maxIntrinsicHeight(IntrinsicMeasureScope scope, ChildParams measurable, int width);
}
