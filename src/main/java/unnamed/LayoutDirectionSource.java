package unnamed;

/**
 * The scope a layout measures in: its density (from ScreenDensity), direction and lookahead pass,
 * and the builder of its result.
 */
public interface LayoutDirectionSource extends ScreenDensity {
    LayoutDirection getLayoutDirection();

    boolean isLookingAhead();

    /**
     * Builds a result of width by height; placementBlock places the children.
     */
    MeasureResult layout(int width, int height, Object alignmentLines, Callback placementBlock);
}
