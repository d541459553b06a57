package unnamed;

/** A stream resolution chosen for this session instead of the preference. */
public final class ResolutionOverride {
    public final int width;
    public final int height;

    /**
     * Values are kept as given; this session uses them instead of the preference.
     */
    public ResolutionOverride(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
