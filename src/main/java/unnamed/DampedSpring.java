package unnamed;

public final class DampedSpring {
    public double damping;
    public float target;

    // Returns the new position in the high 32 bits and the new velocity in the low 32 bits.
    public final long step(float f, float f2, long j) {
        float f3 = f - this.target;
        double d = j / 1000.0d;
        double d2 = f2;
        double d3 = d2 + (this.damping * f3);
        double d4 = f3 + (d3 * d);
        double exp = Math.exp(-this.damping * d) * d4;
        double d5 = -this.damping;
        double exp2 = (Math.exp(-this.damping * d) * d4 * d5) + (Math.exp(-this.damping * d) * d3);
        return ((long) Float.floatToRawIntBits((float) (exp + this.target)) << 32) | (Float.floatToRawIntBits((float) exp2) & 4294967295L);
    }
}
