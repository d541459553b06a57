package unnamed;

/** Rounded-rectangle shapes. */
public final class RoundedShapes {
    private RoundedShapes() {}

    /** A rectangle whose four corners are rounded by radiusDp. */
    public static Shape create(float radiusDp) {
        return new RoundedCornerShape(radiusDp);
    }

    /** A rectangle with all corners rounded by the same radius, in dp. */
    public static final class RoundedCornerShape implements Shape {
        public final float radiusDp;

        public RoundedCornerShape(float radiusDp) {
            this.radiusDp = radiusDp;
        }

        /** The corner radius in pixels for a shape of width x height: at most half the shorter side. */
        public float radiusPx(float width, float height, Density density) {
            // For example, 16dp at density 2 is 32px, but a 40x20 shape caps the radius at 10px.
            return Math.min(density.toPx(this.radiusDp), Math.min(width, height) / 2.0f);
        }

        @Override
        public boolean equals(Object other) {
            // Float.compare treats NaN radii as equal and 0.0 and -0.0 as different, which matches
            // Float.hashCode.
            return other instanceof RoundedCornerShape && Float.compare(((RoundedCornerShape) other).radiusDp, this.radiusDp) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.radiusDp);
        }

        @Override
        public String toString() {
            return "RoundedCornerShape(radius=" + this.radiusDp + ".dp)";
        }
    }
}
