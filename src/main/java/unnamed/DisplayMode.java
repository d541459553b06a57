package unnamed;

/** How the second-screen panel shares the display with the stream. */
public enum DisplayMode {
    OVERLAY,
    SPLIT
}
