package unnamed;

/**
 * Where a surface is placed: its top-left corner, and the fraction of the bounds its anchor
 * lands on.
 */
public final class Position {
    public final float left;
    public final float top;
    /**
     * Fractions of the bounds, so fractionX 0.5 and fractionY 0.5 put the anchor at the centre.
     */
    public final float fractionX;
    public final float fractionY;

    public Position(float left, float top, float fractionX, float fractionY) {
        this.left = left;
        this.top = top;
        this.fractionX = fractionX;
        this.fractionY = fractionY;
    }
}
