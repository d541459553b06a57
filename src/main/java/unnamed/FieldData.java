package unnamed;

/**
 * A fixed-size row of bits, packed 32 to an int with bit 0 lowest (a ZXing BitArray-like).
 */
public final class FieldData {
    /**
     * Holds the size in bits that was given to the constructor.
     */
    public final int type;
    public final int[] bits;

    public FieldData(int size, int[] bits) {
        this.type = size;
        this.bits = bits;
    }

    public boolean get(int i) {
        // Word i/32 holds bit i at position i mod 32. For example, bit 37 is bit 5 of bits[1].
        return (bits[i / 32] & (1 << (i & 31))) != 0;
    }

    /** Reads count bits from pos on, most significant first, as an unsigned number. */
    public int extractBits(int pos, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Each new bit shifts the earlier ones left, so the first bit read ends up most
            // significant. A count above 32 pushes the top bits out.
            value = (value << 1) | (get(pos + i) ? 1 : 0);
        }
        return value;
    }
}
