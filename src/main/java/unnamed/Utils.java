package unnamed;

/** Arrangement placement helpers. */
public final class Utils {
    private Utils() {
    }

    /** Packs children from the start: left to right, or from the right edge in reverse order when reversed (RTL). */
    public static void arrangeFromStart(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int current = 0;
        if (reverse) {
            current = totalSize;
            for (int size : sizes) {
                current -= size;
            }
        }
        for (int k = 0; k < sizes.length; k++) {
            int index = reverse ? sizes.length - 1 - k : k;
            outPositions[index] = current;
            current += sizes[index];
        }
    }
}
