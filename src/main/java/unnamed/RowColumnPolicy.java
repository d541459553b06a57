/*
 * Lays children out in a line along the main axis. Each child is measured with whatever main-axis
 * space the earlier children and spacing left, and the container takes the summed main size and
 * the largest cross size. The returned placement block then positions the children in order,
 * offsetting each one on the cross axis by the alignment bias.
 */
package unnamed;

import java.util.List;

/**
 * The measure policy of a row (horizontal) or column: children are measured one after another in
 * the main-axis space left over, spaced by spacingDp, and aligned on the cross axis by alignment
 * (its vertical bias in a row, its horizontal bias in a column).
 */
public final class RowColumnPolicy implements MeasurePolicy {
    public final boolean horizontal;
    public final float spacingDp;
    public final Alignment alignment;

    public RowColumnPolicy(boolean horizontal, float spacingDp, Alignment alignment) {
        this.horizontal = horizontal;
        this.spacingDp = spacingDp;
        this.alignment = alignment;
    }

    @Override
    public MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints) {
        boolean row = this.horizontal;
        int spacing = scope.roundToPx(this.spacingDp);
        int mainMax = row ? Constraints.maxWidth(constraints) : Constraints.maxHeight(constraints);
        int crossMax = row ? Constraints.maxHeight(constraints) : Constraints.maxWidth(constraints);
        int count = measurables.size();
        Placeable[] placeables = new Placeable[count];
        int used = 0;
        int crossSize = 0;
        for (int i = 0; i < count; i++) {
            // An unbounded main axis stays unbounded; otherwise the space left never drops below
            // 0, so a child measured after the line is full gets a max of 0.
            int remaining = mainMax == Constraints.INFINITY ? Constraints.INFINITY : Math.max(0, mainMax - used);
            // Mins are 0 on both axes, so children may end up smaller than the cross size; all of
            // them share the parent's cross max.
            long childConstraints = row ? Constraints.create(0, remaining, 0, crossMax) : Constraints.create(0, crossMax, 0, remaining);
            Placeable placeable = ((ChildParams) measurables.get(i)).measure(childConstraints);
            placeables[i] = placeable;
            used += row ? placeable.width : placeable.height;
            // Spacing goes only between children: three 10 px children with 4 px spacing use 38
            // px.
            if (i < count - 1) {
                used += spacing;
            }
            crossSize = Math.max(crossSize, row ? placeable.height : placeable.width);
        }
        // The summed sizes are clamped into the incoming constraints, which may enlarge or shrink
        // them.
        int width = Constraints.constrainWidth(row ? used : crossSize, constraints);
        int height = Constraints.constrainHeight(row ? crossSize : used, constraints);
        Alignment alignment = this.alignment;
        return scope.layout(width, height, null, obj -> {
            PlacementScope placementScope = (PlacementScope) obj;
            int position = 0;
            for (Placeable placeable : placeables) {
                if (row) {
                    // A bias of -1 places the child at the top, 0 centres it and 1 puts it at the
                    // bottom: height 100, child 40, bias 0 gives y = 30.
                    int y = Math.round((height - placeable.height) / 2.0f * (1.0f + alignment.verticalBias));
                    PlacementScope.placeRelative(placementScope, placeable, position, y);
                    position += placeable.width + spacing;
                } else {
                    // The same for columns, using horizontalBias: -1 is the left edge and 1 the
                    // right.
                    int x = Math.round((width - placeable.width) / 2.0f * (1.0f + alignment.horizontalBias));
                    PlacementScope.placeRelative(placementScope, placeable, x, position);
                    position += placeable.height + spacing;
                }
            }
            return Unit.INSTANCE;
        });
    }
}
