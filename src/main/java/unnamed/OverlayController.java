package unnamed;

/** The input overlay on the stream: whether it shows, whether it is locked, and its panel. */
public final class OverlayController {
    public boolean showing;
    public boolean locked;
    public OverlayPanel panel;

    public boolean isShowing() {
        return showing;
    }
}
