package unnamed;

/**
 * Padding in px on each side of a layout; left and right may depend on the layout direction.
 */
public interface PaddingSource {
    /**
     * Only the horizontal sides take a layout direction. Top and bottom never depend on it.
     */
    int calculateLeftPadding(LayoutDirectionSource scope, LayoutDirection layoutDirection);

    int calculateTopPadding(LayoutDirectionSource scope);

    int calculateRightPadding(LayoutDirectionSource scope, LayoutDirection layoutDirection);

    int calculateBottomPadding(LayoutDirectionSource scope);
}
