package unnamed;

/** The items of the stream performance overlay, in their display order. */
public enum PerformanceMetric {
    /**
     * Declaration order is display order; reordering moves the items on screen.
     */
    RESOLUTION,
    CODEC,
    FPS,
    PACKET_LOSS,
    LATENCY,
    FRAME_TIME,
    RENDER_TIME,
    FRAME_GRAPH,
    ONE_PERCENT_LOW
}
