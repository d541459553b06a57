/*
 * Immutable four-edge inset value whose equality, hash and text form all use left, top, right and
 * bottom.
 */
package unnamed;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof InsetsValues)) {
            return false;
        }

        InsetsValues otherValues = (InsetsValues) other;

        return left == otherValues.left
                && top == otherValues.top
                && right == otherValues.right
                && bottom == otherValues.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31; for (1, 2, 3, 4): 1*31+2 = 33, 33*31+3 = 1026,
        // 1026*31+4 = 31810, so equal values hash equally.
        int result = left;

        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;

        return result;
    }

    @Override
    public final String toString() {
        return "InsetsValues(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ')';
    }
}
