package unnamed;

/** The overlay's editing panel; it can show only while attached and not already shown. */
public final class OverlayPanel {
    public boolean attached;
    public boolean showing;

    public boolean canShow() {
        return attached && !showing;
    }
}
