/*
 * Layout node that insets its child by the values in padding. measure resolves start and end by
 * layout direction, rejects negative sides and rounds each side to pixels. It then measures the
 * child in constraints shrunk by the total insets and places it at the start and top offsets. The
 * intrinsic sizes are delegated to FormatUtils helpers with this node.
 */
package unnamed;

public final class PaddingModifierNode extends DelegatingNode2
    implements LayoutModifierNode
{
    public AnchorRef padding;

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope ints, ChildParams measurable, int constraints)
    {
        return FormatUtils.intrinsicMinWidth(this, ints, measurable, constraints);
    }

    @Override
    public MeasureResult measure(LayoutDirectionSource scope, ChildParams measurable, long constraints)
    {
        float start;
        boolean isStartGreaterThanZero;
        boolean isTopGreaterThanZero;
        float top;
        float end;
        float bottom;
        boolean isEndGreaterThanZero;
        boolean isBottomGreaterThanZero;
        boolean allNonNegative;
        int startPx;
        int horz;
        int topPx;
        int vert;
        Placeable placeable;
        int width;
        int height;
        // For any direction other than Ltr, start and end are swapped before rounding, and the
        // resolved start becomes the child's horizontal offset.
        if(scope.getLayoutDirection() == LayoutDirection.Ltr)
            start = padding.start;
        else
            start = padding.end;
        top = padding.top;
        if(scope.getLayoutDirection() == LayoutDirection.Ltr)
            end = padding.end;
        else
            end = padding.start;
        bottom = padding.bottom;
        // Each check also passes for zero, so zero padding is allowed; any negative side goes to
        // Preconditions3.illegalArgument.
        if(Float.compare(start, 0.0F) >= 0)
            isStartGreaterThanZero = true;
        else
            isStartGreaterThanZero = false;
        if(Float.compare(top, 0.0F) >= 0)
            isTopGreaterThanZero = true;
        else
            isTopGreaterThanZero = false;
        if(Float.compare(end, 0.0F) >= 0)
            isEndGreaterThanZero = true;
        else
            isEndGreaterThanZero = false;
        if(Float.compare(bottom, 0.0F) >= 0)
            isBottomGreaterThanZero = true;
        else
            isBottomGreaterThanZero = false;
        allNonNegative = isStartGreaterThanZero & isTopGreaterThanZero & isEndGreaterThanZero & isBottomGreaterThanZero;
        if(!allNonNegative)
            Preconditions3.illegalArgument("Padding must be non-negative");
        // Example: start 8 and end 4 at density 2 give startPx 16 and horz 24. The child is
        // measured with constraints offset by -24 horizontally. A 100 px wide child then yields a
        // width of 124 before constrainWidth fits it to the incoming constraints.
        startPx = scope.roundToPx(start);
        horz = scope.roundToPx(end) + startPx;
        topPx = scope.roundToPx(top);
        vert = scope.roundToPx(bottom) + topPx;
        placeable = measurable.measure(Constraints.offset(-horz, -vert, constraints));
        width = Constraints.constrainWidth(placeable.width + horz, constraints);
        height = Constraints.constrainHeight(placeable.height + vert, constraints);
        // Placement is built from the measured child and its start and top pixel offsets.
        return scope.layout(width, height, Alignment.TopStart, new CenteringOperation(placeable, startPx, topPx, 2));
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope ints, ChildParams measurable, int constraints)
    {
        return FormatUtils.intrinsicMinHeight(this, ints, measurable, constraints);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope ints, ChildParams measurable, int constraints)
    {
        return FormatUtils.intrinsicMaxWidth(this, ints, measurable, constraints);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope ints, ChildParams measurable, int constraints)
    {
        return FormatUtils.intrinsicMaxHeight(this, ints, measurable, constraints);
    }
}
