package unnamed;

/**
 * How a path is stroked: line width, miter limit, cap (0 butt, 1 round, 2 square) and join
 * (0 miter, 1 round, 2 bevel).
 */
public final class StrokeStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    /** Kotlin's default-argument form: mask bit 16 leaves the path effect at its default (none). */
    public StrokeStyle(int cap, int join, float width, float miter, int defaultsMask) {
        this.cap = cap;
        this.join = join;
        this.width = width;
        this.miter = miter;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StrokeStyle)) {
            return false;
        }
        StrokeStyle s = (StrokeStyle) o;
        return this.width == s.width && this.miter == s.miter && this.cap == s.cap && this.join == s.join;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields equals compares, in the order width, miter, cap, join.
        return ((Float.hashCode(this.width) * 31 + Float.hashCode(this.miter)) * 31 + this.cap) * 31 + this.join;
    }

    @Override
    public String toString() {
        return "Stroke(width=" + this.width + ", miter=" + this.miter + ", cap=" + this.cap + ", join=" + this.join + ")";
    }
}
