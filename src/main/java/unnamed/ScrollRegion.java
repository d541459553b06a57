package unnamed;

import android.graphics.Rect;

/** An integer rectangle (left, top, right, bottom) of a scroll capture request or result. */
public final class ScrollRegion {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ScrollRegion(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean isEmpty() {
        // Zero or negative width or height is empty, so right and bottom are exclusive; (0, 0, 0,
        // 0) is empty.
        return left >= right || top >= bottom;
    }

    public Rect toRect() {
        return new Rect(left, top, right, bottom);
    }

    @Override
    public String toString() {
        return "ScrollRegion(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
