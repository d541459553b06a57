package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Small Kotlin stdlib functions. */
public final class StdlibHelpers {
    private StdlibHelpers() {}

    /**
     * The list is backed by the array, so later writes to the array show through, and any change
     * made through the list throws.
     */
    public static <T> List<T> listOf(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    /**
     * For example, coerceIn(12, 0, 10) is 10 and coerceIn(-3, 0, 10) is 0.
     */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }
}
