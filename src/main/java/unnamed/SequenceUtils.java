package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Sequence helpers. */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** The non-null results of transform over the sequence, in order (mapNotNull). */
    public static Iterable filterSequence(Iterable sequence, Callback transform) {
        // Lazy: transform runs only as hasNext pulls elements, and each iterator() call starts the
        // source over.
        return () -> {
            Iterator inner = sequence.iterator();
            // Holds at most the one mapped element found ahead.
            ArrayList buffer = new ArrayList(1);
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    while (buffer.isEmpty() && inner.hasNext()) {
                        Object mapped = transform.invoke(inner.next());
                        if (mapped != null) {
                            buffer.add(mapped);
                        }
                    }
                    return !buffer.isEmpty();
                }

                @Override
                public Object next() {
                    if (!hasNext()) {
                        throw new NoSuchElementException();
                    }
                    return buffer.remove(0);
                }
            };
        };
    }

    /**
     * Null both for an empty sequence and for one whose first element is null.
     */
    public static Object firstOrNull(Iterable sequence) {
        Iterator it = sequence.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
