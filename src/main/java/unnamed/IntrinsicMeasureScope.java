package unnamed;

/**
 * The scope intrinsic sizes are asked in: a density and a layout direction.
 */
public interface IntrinsicMeasureScope extends Density {
    /**
     * The layout direction tells intrinsic measurement the start side from the end side.
     */
    LayoutDirection getLayoutDirection();
}
