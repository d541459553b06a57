/*
 * Builds a table of point combinations described by the signed digit rows of a fixed table, and
 * returns it inside a SubtreeArrayHolder. mode 0 selects ALPHA0_TNAF, any other value ALPHA1_TNAF.
 * Entry 0 is the point itself, each odd row from index 3 is evaluated against the point and its
 * negation, and the table is normalized in one normalizeAll call.
 */
package unnamed;

import java.math.BigInteger;

public final class PrecomputingMultiplier implements PointMultiplier {
    public final byte mode;
    public final PrimeFieldPoint point;

    public PrecomputingMultiplier(PrimeFieldPoint point, byte mode) {
        this.point = point;
        this.mode = mode;
    }

    @Override
    public final PrecomputeBase precompute(PrecomputeBase precomputeBase) {
        // An existing holder is returned as it is, so passing one back skips the rebuild.
        if (precomputeBase instanceof SubtreeArrayHolder) {
            return precomputeBase;
        }
        SubtreeArrayHolder result = new SubtreeArrayHolder();
        result.subtrees = null;
        BigInteger negate = OddMultipleDigitTables.MINUS_ONE;
        PrimeFieldPoint point = this.point;
        ECPointValue negatedValue = point.negate();
        FixedPointCurve fixedPointCurve = point.curve;
        byte[][] digits;
        PrimeFieldPoint negated = (PrimeFieldPoint) negatedValue;

        if (this.mode == 0) {
            digits = OddMultipleDigitTables.ALPHA0_TNAF;
        } else {
            digits = OddMultipleDigitTables.ALPHA1_TNAF;
        }

        // Holds one entry per odd digit row, at index i >>> 1; for example 9 rows give 4 entries,
        // with row 1 as the point itself.
        PrimeFieldPoint[] table = new PrimeFieldPoint[digits.length >>> 1];
        table[0] = point;
        for (int i = 3; i < digits.length; i += 2) {
            byte[] row = digits[i];
            PrimeFieldPoint sum = (PrimeFieldPoint) fixedPointCurve.getInfinity();
            int shift = 0;
            // Rows are read last digit first: row {1, 0, -1} gives timesPow2(1) of infinity plus
            // negated, then timesPow2(2) of that plus point.
            for (int length = row.length - 1; length >= 0; length--) {
                shift++;
                byte b = row[length];
                if (b != 0) {
                    sum = (PrimeFieldPoint) sum.timesPow2(shift).add(b > 0 ? point : negated);
                    shift = 0;
                }
            }
            // Zero digits left after the last nonzero one still scale the sum, so row {0, 1} ends
            // with one extra timesPow2(1).
            if (shift > 0) {
                sum = (PrimeFieldPoint) sum.timesPow2(shift);
            }
            table[i >>> 1] = sum;
        }

        fixedPointCurve.normalizeAll(table, 0, table.length, null);
        result.subtrees = table;
        return result;
    }
}
