/*
 * An immutable pair of float coordinates, compared by exact value. Float.compare treats NaN as
 * equal to NaN and 0.0f as different from -0.0f, which matches the bit-based hashCode.
 */
package unnamed;

public final class FloatPoint {
    public final float x;

    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FloatPoint)) {
                return false;
            }
            FloatPoint point = (FloatPoint) obj;
            if (Float.compare(this.x, point.x) != 0) {
                return false;
            }
            if (Float.compare(this.y, point.y) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * bits(x) + bits(y); for example, the point (0, 0) hashes to 0.
        int result = Float.floatToIntBits(this.x);
        return Float.floatToIntBits(this.y) + (result * 31);
    }

    @Override
    public String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ')';
    }
}
