package unnamed;

/**
 * Moves by relative amount.
 *
 * @param dx The amount of horizontal distance to move.
 * @param dy The amount of vertical distance to move.
 */
public final class RelativeMoveTo extends BitFlags {

    public final float dx;

    public final float dy;

    public RelativeMoveTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeMoveTo)) return false;

        if (Float.compare(this.dx, ((RelativeMoveTo) other).dx) != 0) return false;
        if (Float.compare(this.dy, ((RelativeMoveTo) other).dy) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.dx);
        result = result * 31 + Float.floatToIntBits(this.dy);
        return result;
    }

    @Override
    public String toString() {
        return BitUtils.appendWithSuffix(new StringBuilder("RelativeMoveTo(dx=").append(this.dx).append(""), this.dy, ')');
    }

}
