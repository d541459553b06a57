package unnamed;

import java.util.List;

/**
 * The measure policy of a box: children are measured under the box's constraints (min constraints
 * only when propagated), the box takes the largest child size, and each child is aligned by value.
 */
public final class MeasureSpecHolder implements MeasurePolicy {
    public final Alignment value;
    public final boolean propagateMinConstraints;

    public MeasureSpecHolder(Alignment value, boolean propagateMinConstraints) {
        this.value = value;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints) {
        int minWidth = Constraints.minWidth(constraints);
        int minHeight = Constraints.minHeight(constraints);
        // With no children the box takes the minimum size.
        if (measurables.isEmpty()) {
            return scope.layout(minWidth, minHeight, null, new PlacementRunner(new ChildMeasurable[0], measurables,
                    scope, new IntHolder(minWidth), new IntHolder(minHeight), this));
        }
        // Without propagation, children get zero minimums but keep the box's maximums.
        long childConstraints = this.propagateMinConstraints ? constraints
                : Constraints.create(0, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints));
        ChildMeasurable[] placeables = new ChildMeasurable[measurables.size()];
        // Starting from the minimums keeps the box at least as large as its min constraints.
        IntHolder boxWidth = new IntHolder(minWidth);
        IntHolder boxHeight = new IntHolder(minHeight);
        for (int i = 0; i < placeables.length; i++) {
            Placeable placeable = ((ChildParams) measurables.get(i)).measure(childConstraints);
            placeables[i] = placeable;
            // Children of 30x10 and 20x40 with zero minimums give a 30x40 box.
            boxWidth.value = Math.max(boxWidth.value, placeable.width);
            boxHeight.value = Math.max(boxHeight.value, placeable.height);
        }
        // The same width and height holders are handed to the placement runner.
        return scope.layout(boxWidth.value, boxHeight.value, null,
                new PlacementRunner(placeables, measurables, scope, boxWidth, boxHeight, this));
    }
}
