package unnamed;

/** A pan position in pixels. */
public final class PanOffset {
    /**
     * There is no equals, so two instances compare by identity.
     */
    public final float x;
    public final float y;

    public PanOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
