package unnamed;

import android.graphics.RectF;

/** Size of a shape's corner for the given bounds. */
public interface CornerSizeProvider {
    /**
     * Given the shape's bounds, returns the size of one corner.
     */
    float getCornerSize(RectF bounds);
}
