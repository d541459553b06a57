package unnamed;

/** The stream's video size in pixels. */
public final class StreamSize {
    public final int width;
    public final int height;

    /**
     * There are no checks: zero or negative sizes are stored as given.
     */
    public StreamSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
