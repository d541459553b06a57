package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The items of a source whose test result equals keepWhen, found lazily as it is iterated. */
public final class LazyIterable implements Iterable<Object> {
    private final Iterable<?> source;
    private final boolean keepWhen;
    private final Predicates predicate;

    public LazyIterable(Iterable<?> source, boolean keepWhen, Predicates predicate) {
        this.source = source;
        this.keepWhen = keepWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<?> items = source.iterator();
        return new Iterator<Object>() {
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                // Skips items until one tests equal to keepWhen. Repeated calls keep the match
                // already found.
                while (!ready && items.hasNext()) {
                    Object item = items.next();
                    // With keepWhen false, the items that pass the test are the ones dropped.
                    if (predicate.test(item) == keepWhen) {
                        next = item;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                // Calling next without hasNext still searches for the next match first.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing the flag makes the next hasNext search further.
                ready = false;
                return next;
            }
        };
    }
}
