/*
 * Matches the bar and space widths of one scanned row against UPC/EAN patterns. findGuardPattern
 * slides a window of run lengths along the row until it fits a guard pattern; decodeDigit measures
 * the runs at a position with record and picks the closest digit pattern. Both score a fit with
 * variance, which rejects any run that is too far off and otherwise averages the error per pixel.
 */
package unnamed;

import java.util.Arrays;

/** UPC/EAN reader statics (ZXing's UPCEANReader): guard pattern search, digit decoding and the digit patterns. */
public final class UPCEANReader {
    /**
     * Upper bound on variance's average error per pixel for a match; decodeDigit starts its search
     * at this value, so a pattern must score below it to count.
     */
    private static final float MAX_AVG_VARIANCE = 0.48f;
    /**
     * Largest error allowed for any single run, as a fraction of one module width.
     */
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Bar/space widths of the digits 0 to 9 in odd parity (the L patterns). */
    private static final int[][] L_PATTERNS = {
        {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
        {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };

    /** The L patterns followed by the G patterns (each L pattern reversed) for digits 10 to 19. */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        // Indexes 0 to 9 hold the L patterns and 10 to 19 their reversals, so digit 0 {3,2,1,1}
        // appears at index 10 as {1,1,2,3}.
        System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }

    private UPCEANReader() {
    }

    /** Finds pattern in row from rowOffset; returns its start and end. */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters) throws BarcodeNotFoundException {
        int width = row.size;
        // Moves to the first pixel of the starting colour, where the pattern has to begin.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            // counters must arrive zeroed with one slot per pattern element, since this method
            // never clears them; each pixel of the current colour grows the current slot.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (variance(counters, pattern) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    // On a miss the window drops its first two runs (one bar and one space), so
                    // the next start keeps the colour the pattern begins with; runs 3,1,1,1 become
                    // 1,1 followed by two empty slots.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw BarcodeNotFoundException.INSTANCE;
    }

    /** Reads the widths at position into counters and returns the index of the best-matching pattern. */
    public static int decodeDigit(BitArray row, int[] counters, int position, int[][] patterns) throws BarcodeNotFoundException {
        record(row, position, counters);
        // The strict comparison lets ties keep the earlier index.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = variance(counters, patterns[i]);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw BarcodeNotFoundException.INSTANCE;
        }
        return bestMatch;
    }

    private static void record(BitArray row, int start, int[] counters) throws BarcodeNotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.size;
        if (start >= end) {
            throw BarcodeNotFoundException.INSTANCE;
        }
        // isWhite holds the opposite of the start pixel because the loop counts pixels that differ
        // from it, so the first slot counts the start colour.
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        // Accepted when all slots were filled, or when only the last run was still open as the row
        // ended; any shorter read throws.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw BarcodeNotFoundException.INSTANCE;
        }
    }

    private static float variance(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than modules cannot be scaled into a fit, so such a run never matches.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        // Pixels per module: counters {7,4,2,2} against pattern {3,2,1,1} give 15/7 ≈ 2.14, so the
        // scaled pattern is 6.43, 4.29, 2.14, 2.14 and the errors add up to about 1.14, which
        // returns 1.14/15 ≈ 0.076.
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = Math.abs(counters[x] - scaledPattern);
            // A single run off by more than 0.7 modules rejects the whole pattern, however good
            // the rest is.
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
