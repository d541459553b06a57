package unnamed;

import java.math.BigInteger;

/**
 * Points packed as words, x then y for each point; lookup rebuilds a point by index.
 */
public class PointLookupTable extends Comparisons {
    public final FixedPointCurve curve;
    public final int size;
    public final int[] table;
    public final int kind;

    public PointLookupTable(FixedPointCurve curve, int size, int[] table, int kind) {
        this.curve = curve;
        this.size = size;
        this.table = table;
        this.kind = kind;
    }

    public final int getSize() {
        return size;
    }

    public final ECPointValue lookup(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        // Each point has two coordinates of equal word count. For example, 16 points in 256 ints
        // gives 8 words per coordinate.
        int words = table.length / (size * 2);
        // Point i starts at i * 2 * words: its x words first, then its y words.
        int offset = index * words * 2;
        return curve.createRawPoint(curve.fromBigInteger(toBigInteger(offset, words)),
                curve.fromBigInteger(toBigInteger(offset + words, words)));
    }

    private BigInteger toBigInteger(int offset, int words) {
        BigInteger value = BigInteger.ZERO;
        for (int i = words - 1; i >= 0; i--) {
            // Word 0 is least significant, so the loop starts at the top word and shifts in 32
            // bits at a time. The mask keeps negative ints unsigned.
            value = value.shiftLeft(32).or(BigInteger.valueOf(table[offset + i] & 0xFFFFFFFFL));
        }
        return value;
    }
}
