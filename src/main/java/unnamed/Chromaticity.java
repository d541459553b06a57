package unnamed;

/** A CIE xy chromaticity, as white points are given. */
public final class Chromaticity {
    public final float x;
    public final float y;

    /**
     * No range check; x and y are stored as given.
     */
    public Chromaticity(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
