package unnamed;

/**
 * How the performance overlay lays out its lines.
 */
public enum PerfOverlayOrientation {
    HORIZONTAL,
    VERTICAL
}
