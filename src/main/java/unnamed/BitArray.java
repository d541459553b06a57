package unnamed;

/** A row of c bits, packed 32 to an int in a with bit 0 lowest (ZXing's BitArray). */
public final class BitArray {
    public int[] a;
    public int c;

    public BitArray(int size) {
        this.c = size;
        this.a = new int[(size + 31) / 32];
    }

    public boolean get(int i) {
        return (a[i / 32] & (1 << (i & 31))) != 0;
    }

    /** Sets bit i. */
    public void g(int i) {
        a[i / 32] |= 1 << (i & 31);
    }

    /** Index of the first set bit at or after from, or c when there is none. */
    public int b(int from) {
        for (int i = Math.max(from, 0); i < c; i++) {
            if (get(i)) {
                return i;
            }
        }
        return c;
    }

    /** Index of the first unset bit at or after from, or c when there is none. */
    public int d(int from) {
        for (int i = Math.max(from, 0); i < c; i++) {
            if (!get(i)) {
                return i;
            }
        }
        return c;
    }
}
