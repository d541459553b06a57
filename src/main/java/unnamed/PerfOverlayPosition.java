package unnamed;

/**
 * Where the performance overlay sits on the stream; the order matches the list_perf_overlay_position
 * values.
 */
public enum PerfOverlayPosition {
    /**
     * Do not reorder: the ordinals follow the list_perf_overlay_position values.
     */
    TOP,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
