package unnamed;

import java.util.List;

/**
 * Appends to repeated fields.
 */
public final class Lists {
    private Lists() {
    }

    /** Adds every element of source to target; a null element fails and undoes the partial add. */
    public static void addAll(Iterable source, List target) {
        if (source == null) {
            throw new NullPointerException("source");
        }
        // Records the size before adding, so a failure removes only this call's elements.
        int start = target.size();
        for (Object element : source) {
            if (element == null) {
                // Index within source: with start 3 and a target size of 5, the null is source
                // element 2.
                String message = "Element at index " + (target.size() - start) + " is null.";
                for (int i = target.size() - 1; i >= start; i--) {
                    target.remove(i);
                }
                throw new NullPointerException(message);
            }
            target.add(element);
        }
    }
}
