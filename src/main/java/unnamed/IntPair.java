/*
 * Holds two ints as an immutable value: pairs are equal only when both fields match, the hash XORs
 * the two fields, and the text form writes the first value followed by the second inside
 * parentheses.
 */
package unnamed;

public class IntPair {
    public final int primary;
    public final int secondary;

    public IntPair(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }

        IntPair other = (IntPair) obj;
        if (this.primary != other.primary) {
            return false;
        }

        if (this.secondary != other.secondary) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With XOR, swapped pairs such as (3,5) and (5,3) get the same hash, 6, and every pair
        // with equal fields hashes to 0.
        return this.primary ^ this.secondary;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.primary);
        builder.append("(");
        return BitUtils.appendWithSuffix(builder, this.secondary, ')');
    }
}
