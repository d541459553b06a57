package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;

/** A lazy sequence step: kind 0 walks an Iterable, kind 2 drops repeated elements of another sequence. */
public final class SequenceOp implements Iterable {
    public final int kind;
    public final Iterable source;

    public SequenceOp(int kind, Iterable source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        // Every kind other than 2, including 0, hands back the source's own iterator.
        if (kind != 2) {
            return source.iterator();
        }
        Iterator inner = source.iterator();
        // A fresh set for each iterator, so each pass drops repeats on its own. It holds every
        // distinct element seen so far.
        LinkedHashSet seen = new LinkedHashSet();
        return new Iterator() {
            Object next;
            boolean ready;

            @Override
            public boolean hasNext() {
                // Looks ahead past repeats. ready stays true until next takes the element, so
                // repeated hasNext calls consume nothing.
                while (!ready && inner.hasNext()) {
                    Object candidate = inner.next();
                    if (seen.add(candidate)) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }
        };
    }
}
