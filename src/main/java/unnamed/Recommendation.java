/*
 * Immutable pixel width and height pair with value equality: two instances are equal exactly when
 * both fields match. The hash is width times 31 plus height, so (2, 3) hashes to 65.
 */
package unnamed;

public final class Recommendation {
    public final int heightPx;
    public final int widthPx;

    public Recommendation(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Recommendation)) {
            return false;
        }
        Recommendation recommendation = (Recommendation) obj;
        if (this.widthPx != recommendation.widthPx || this.heightPx != recommendation.heightPx) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.widthPx * 31) + this.heightPx;
    }

    @Override
    public final String toString() {
        // For example, (2, 3) renders through FormatUtils.wrapNumberPair with the literal pieces
        // "Recommendation(widthPx=", ", heightPx=" and ")".
        return FormatUtils.wrapNumberPair(this.widthPx, this.heightPx, "Recommendation(widthPx=", ", heightPx=", ")");
    }
}
