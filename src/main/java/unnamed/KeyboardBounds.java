/*
 * Stores a rectangle as its four edges and computes width and height from them on each call.
 */
package unnamed;

/**
 * The area a floating keyboard surface may occupy: its top-left corner and its size, in pixels.
 */
public final class KeyboardBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public KeyboardBounds(float x, float y, float right, float bottom) {
        this.left = x;
        this.top = y;
        this.right = right;
        this.bottom = bottom;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    /** True when the bounds are finite and enclose some area. */
    public boolean isValid() {
        // Example: (0, 0, 100, 0) has height 0 and fails; a NaN or infinite edge fails before
        // either difference is checked.
        return Float.isFinite(left) && Float.isFinite(top) && Float.isFinite(right) && Float.isFinite(bottom)
                && width() > 0.0f && height() > 0.0f;
    }
}
