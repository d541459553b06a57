package unnamed;

/** Packing of sized units. */
public final class SizedUnits {
    private SizedUnits() {}

    /** The unit type bits with the raw float bits of size in the low 32 bits. */
    public static long pack(long type, float size) {
        // The mask stops a negative int from sign-extending into the type bits; -1f would
        // otherwise set every high bit.
        return type | (Float.floatToRawIntBits(size) & 0xFFFFFFFFL);
    }
}
