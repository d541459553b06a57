package unnamed;

/** The edge the auto-hidden float ball is parked half off-screen at. */
public enum DockEdge {
    LEFT, RIGHT
}
