package unnamed;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    /** The size of a collection, or defaultSize for any other iterable (whose size is unknown). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // A sizing hint only: a plain Iterable with defaultSize 10 gives 10.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
