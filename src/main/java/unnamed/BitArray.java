/*
 * Stores a fixed-length row of bits packed 32 per int and scans it for the next set or unset bit.
 */
package unnamed;

/** A row of c bits, packed 32 to an int in a with bit 0 lowest (ZXing's BitArray). */
public final class BitArray {
    public int[] bits;
    public int size;

    public BitArray(int size) {
        this.size = size;
        // Rounds up: size 33 needs (33 + 31) / 32 = 2 ints.
        this.bits = new int[(size + 31) / 32];
    }

    public boolean get(int i) {
        // i / 32 picks the int and i & 31 the bit within it; e.g. bit 37 is bit 5 of bits[1].
        return (bits[i / 32] & (1 << (i & 31))) != 0;
    }

    /** Sets bit i. */
    public void set(int i) {
        bits[i / 32] |= 1 << (i & 31);
    }

    /** Index of the first set bit at or after from, or c when there is none. */
    public int getNextSet(int from) {
        // A negative start scans from 0; a start at or past size returns size at once.
        for (int i = Math.max(from, 0); i < size; i++) {
            if (get(i)) {
                return i;
            }
        }
        return size;
    }

    /** Index of the first unset bit at or after from, or c when there is none. */
    public int getNextUnset(int from) {
        for (int i = Math.max(from, 0); i < size; i++) {
            if (!get(i)) {
                return i;
            }
        }
        return size;
    }
}
