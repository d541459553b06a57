package unnamed;

import java.util.List;

/**
 * A measure policy that also answers the intrinsic sizes of the layout from its children.
 */
public interface LayoutMeasurer {
    MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints);

    /**
     * The intrinsic methods take the fixed opposite side: a height for widths and a width for
     * heights.
     */
    int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height);

    int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width);

    int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height);

    int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width);
}
