package unnamed;

/** A window's size in pixels. */
public final class WindowSize {
    public final int width;
    public final int height;

    /**
     * Not checked; zero or negative sizes pass through.
     */
    public WindowSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
