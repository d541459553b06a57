package unnamed;

/** Two floats packed by their raw bits: the first in the high 32 bits, the second in the low 32 bits. */
public final class PackedFloatPair {
    /** Both floats NaN: the unspecified offset. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public final long packed;

    public PackedFloatPair(long packed) {
        this.packed = packed;
    }

    @Override
    public String toString() {
        // The shift followed by the int cast takes the high 32 bits, and the plain cast takes the
        // low 32.
        return "(" + Float.intBitsToFloat((int) (packed >> 32)) + ", " + Float.intBitsToFloat((int) packed) + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Compares raw bits, so a NaN pair such as UNSPECIFIED equals itself.
        return other instanceof PackedFloatPair && (((PackedFloatPair) other).packed == packed);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
