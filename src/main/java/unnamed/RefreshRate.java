package unnamed;

/** A display refresh rate in frames per second. */
public final class RefreshRate {
    public final int fps;

    public RefreshRate(int fps) {
        this.fps = fps;
    }

    @Override
    public String toString() {
        // Shown as, e.g., "60 Hz"; frames per second equal hertz.
        return fps + " Hz";
    }
}
