/*
 * Immutable pair of distance and velocity coefficients with value-based equality, matching hashing
 * and a readable string form.
 */
package unnamed;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult other = (FlingResult) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==, which keeps
        // equality consistent with the floatToIntBits hashing below.
        return Float.compare(this.distanceCoefficient, other.distanceCoefficient) == 0
                && Float.compare(this.velocityCoefficient, other.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        // The distance bits are multiplied by 31 and the velocity bits added, so equal objects
        // always produce equal hashes.
        return Float.floatToIntBits(this.velocityCoefficient)
                + (Float.floatToIntBits(this.distanceCoefficient) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb =
                new StringBuilder("FlingResult(distanceCoefficient=")
                        .append(this.distanceCoefficient)
                        .append(", velocityCoefficient=");
        return BitUtils.appendWithSuffix(sb, this.velocityCoefficient, ')');
    }
}
