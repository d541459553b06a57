package unnamed;

/** A point found in an image (a pattern centre), in pixel coordinates. */
public class PointD {
    public final float x;
    public final float y;

    public PointD(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // Gives "(x,y)" with float formatting, e.g. "(1.5,2.0)".
        return "(" + x + ',' + y + ')';
    }
}
