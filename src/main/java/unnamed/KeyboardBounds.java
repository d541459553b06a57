package unnamed;

/**
 * The area a floating keyboard surface may occupy: its top-left corner and its size, in pixels.
 */
public final class KeyboardBounds {
    public final float x;
    public final float y;
    public final float right;
    public final float bottom;

    public KeyboardBounds(float x, float y, float right, float bottom) {
        this.x = x;
        this.y = y;
        this.right = right;
        this.bottom = bottom;
    }

    public float width() {
        return right - x;
    }

    public float height() {
        return bottom - y;
    }

    /** True when the bounds are finite and enclose some area. */
    public boolean isValid() {
        // Float.isFinite rejects NaN and infinities; width and height must be strictly positive,
        // so zero-size or inverted bounds are invalid.
        return Float.isFinite(x) && Float.isFinite(y) && Float.isFinite(right) && Float.isFinite(bottom)
                && width() > 0.0f && height() > 0.0f;
    }
}
