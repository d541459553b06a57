package unnamed;

/** An integer offset: x in the high 32 bits, y in the low 32 bits. */
public final class PackedIntOffset {
    public final long packed;

    public PackedIntOffset(long packed) {
        this.packed = packed;
    }

    @Override
    public String toString() {
        // The arithmetic shift and the int casts restore both signed halves, so a packed value of
        // -1L prints "(-1, -1)".
        return "(" + (int) (packed >> 32) + ", " + (int) packed + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedIntOffset && (((PackedIntOffset) other).packed == packed);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
