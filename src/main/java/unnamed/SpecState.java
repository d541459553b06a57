package unnamed;

import java.util.Objects;

/**
 * A spring animation spec: damping ratio, stiffness and the threshold under which the value counts
 * as arrived (null for the type's default).
 */
public final class SpecState {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    /**
     * Values are stored unchecked; a null threshold means the type's default.
     */
    public SpecState(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public boolean equals(Object other) {
        // SpecState is final, so an instanceof check keeps equals symmetric.
        if (!(other instanceof SpecState)) {
            return false;
        }
        SpecState that = (SpecState) other;
        return this.dampingRatio == that.dampingRatio && this.stiffness == that.stiffness
                && Objects.equals(this.visibilityThreshold, that.visibilityThreshold);
    }

    @Override
    public int hashCode() {
        // A null threshold hashes as 0, to match Objects.equals treating two nulls as equal.
        int result = this.visibilityThreshold != null ? this.visibilityThreshold.hashCode() : 0;
        result = result * 31 + Float.floatToIntBits(this.dampingRatio);
        return result * 31 + Float.floatToIntBits(this.stiffness);
    }
}
