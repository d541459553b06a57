/*
 * Three-float animation vector whose components v1, v2 and v3 are read and written by index 0 to
 * 2. A read outside that range returns 0 and a write outside it is ignored. createZero builds a
 * fresh zero vector, while reset zeroes this one in place. Equality compares the three floats with
 * ==.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float getComponent(int index) {
        switch (index) {
            case 0:
                return this.v1;
            case 1:
                return this.v2;
            case 2:
                return this.v3;
            default:
                return 0.0f;
        }
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final AnimationVector createZero() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    @Override
    public final void setComponent(int index, float value) {
        if (index == 0) {
            this.v1 = value;
        } else if (index == 1) {
            this.v2 = value;
        } else if (index == 2) {
            this.v3 = value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector3D)
                && ((AnimationVector3D) obj).v1 == this.v1
                && ((AnimationVector3D) obj).v2 == this.v2
                && ((AnimationVector3D) obj).v3 == this.v3;
    }

    @Override
    public final int hashCode() {
        // Combines v1 and v2 in a hash step with multiplier 31, then adds ScrollToPositionArguments's bits.
        return DensityConversions.hashFloat(v2, Float.floatToIntBits(this.v1) * 31, 31)
                + Float.floatToIntBits(this.v3);
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }
}
