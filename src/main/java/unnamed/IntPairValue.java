package unnamed;

/** Two ints packed into one long: the first in the high 32 bits, the second in the low 32 bits. */
public final class IntPairValue {
    public final long packed;

    public IntPairValue(long packed) {
        this.packed = packed;
    }

    public int first() {
        // The arithmetic shift keeps the sign, so packed 0xFFFFFFFF00000002 gives -1 here.
        return (int) (packed >> 32);
    }

    public int second() {
        // The cast keeps the low 32 bits, so the same packed value gives 2.
        return (int) packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntPairValue && (((IntPairValue) other).packed == packed);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
