package unnamed;

/** What a ShapeDrawable draws: its fill colour, corner size and how far the corners are rounded (0 square, 1 full). */
public final class ShapeState {
    public int fillColor;
    public float cornerSize;
    /**
     * Starts at 1, so a new state draws fully rounded corners.
     */
    public float interpolation = 1.0f;

    public ShapeState(int fillColor, float cornerSize) {
        this.fillColor = fillColor;
        this.cornerSize = cornerSize;
    }
}
