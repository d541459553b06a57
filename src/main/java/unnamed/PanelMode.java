package unnamed;

/** How the in-activity panel sits beside the stream. */
public enum PanelMode {
    /**
     * OVERLAY and SPLIT are the only two layouts.
     */
    OVERLAY,
    SPLIT
}
