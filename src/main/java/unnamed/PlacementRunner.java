package unnamed;

import java.util.List;

/**
 * Placement callback that positions each child measurable using its matching params, the current
 * layout direction, and the start, end and measure values from shared holders, then returns Unit.
 */
public final class PlacementRunner extends LambdaBase implements Callback {
    public final ChildMeasurable[] children;
    public final List childParams;
    public final LayoutDirectionSource layoutDirection;
    public final IntHolder startPadding;
    public final IntHolder endPadding;
    public final MeasureSpecHolder measurer;

    public PlacementRunner(ChildMeasurable[] children, List childParams, LayoutDirectionSource layoutDirection, IntHolder startPadding, IntHolder endPadding, MeasureSpecHolder measurer) {
        super(1);
        this.children = children;
        this.childParams = childParams;
        this.layoutDirection = layoutDirection;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;
        ChildMeasurable[] childMeasurableArr = this.children;
        List list = this.childParams;
        LayoutDirectionSource layoutDirectionSource = this.layoutDirection;
        IntHolder spacerMeasurable = this.startPadding;
        IntHolder layoutState2 = this.endPadding;
        MeasureSpecHolder measureRunner = this.measurer;
        // The loop runs over the children array, so childParams needs at least as many entries; a
        // shorter list makes list.get(i) throw IndexOutOfBoundsException.
        int length = childMeasurableArr.length;
        for (int i = 0; i < length; i++) {
            ChildMeasurable childMeasurable = childMeasurableArr[i];
            childMeasurable.getClass();
            // Holder values and layout direction are read anew for each child at placement time
            // rather than captured at construction, so changes made after this runner is built are
            // seen.
            PlacementUtils.placeChild(placementScope, childMeasurable, (ChildParams) list.get(i), layoutDirectionSource.getLayoutDirection(), spacerMeasurable.value, layoutState2.value, measureRunner.value);
        }
        return Unit.INSTANCE;
    }
}
