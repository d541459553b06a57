package unnamed;

/** An integer size: width in the high 32 bits, height in the low 32 bits. */
public final class PackedIntSize {
    public final long packed;

    public PackedIntSize(long packed) {
        this.packed = packed;
    }

    public int width() {
        // The arithmetic shift keeps the sign of the width. For example, 0x0000000500000003L gives
        // 5 x 3.
        return (int) (packed >> 32);
    }

    public int height() {
        // The cast keeps only the low 32 bits.
        return (int) packed;
    }

    @Override
    public String toString() {
        return width() + " x " + height();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedIntSize && (((PackedIntSize) other).packed == packed);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
