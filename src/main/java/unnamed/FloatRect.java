package unnamed;

/**
 * Rectangle of float edges, in pixels.
 */
public final class FloatRect {
    public static final FloatRect DEFAULT = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final FloatRect translate(long offset) {
        // offset packs two floats as raw bits: dx in the high 32 bits and dy in the low 32.
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        // All four edges move by the same amount, so the width and height stay the same.
        return new FloatRect(left + dx, top + dy, right + dx, bottom + dy);
    }
}
