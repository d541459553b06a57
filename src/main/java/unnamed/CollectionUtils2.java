package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** take and singleOrNull of Kotlin's collection functions. */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    public static List take(Iterable iterable, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList<>();
        for (Object item : iterable) {
            // Checked before adding, so n = 0 returns an empty list, and iteration stops as soon
            // as n are taken.
            if (list.size() == n) {
                break;
            }
            list.add(item);
        }
        return list;
    }

    public static Object singleOrNull(Collection collection) {
        // Null for an empty or multi-element collection, and also for a single null element.
        return collection.size() == 1 ? collection.iterator().next() : null;
    }
}
