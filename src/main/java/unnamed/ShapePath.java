/*
 * Records a path together with its end point and shadow angles. reset must come first to start a
 * new contour, and each lineTo extends it while keeping endX and endY at the last point.
 */
package unnamed;

import android.graphics.Path;

/** Path of a shape's corner or edge: a start point on the y axis, then lines to points. */
public class ShapePath {
    public final Path path = new Path();
    public float startY;
    public float endX;
    public float endY;
    public float shadowStartAngle;
    public float shadowSweepAngle;

    /** Restarts the path at (0, startY); the angles give the direction the shadow is cast in. */
    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        // rewind clears the contours but keeps the path's internal storage for reuse.
        this.path.rewind();
        this.path.moveTo(0.0f, startY);
        this.startY = startY;
        this.endX = 0.0f;
        this.endY = startY;
        this.shadowStartAngle = shadowStartAngle;
        this.shadowSweepAngle = shadowSweepAngle;
    }

    /** Adds a straight line to (x, y). */
    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.endX = x;
        this.endY = y;
    }
}
