package unnamed;

/** A parent that scrolls or moves so that a child's rectangle becomes visible on screen. */
public interface RectRequestParent {
    /**
     * Suspending-style call: it may return a suspension marker and resume later through
     * continuation.
     */
    Object ensureCursorVisible(LayoutCoordinator childCoordinates, BoundsProvider boundsProvider, SuspendLambdaBase continuation);
}
