package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A value kept per key in a store; closing it closes the resources it holds. */
public class ScopedValue {
    /**
     * Insertion-ordered set: closeables close in the order added, each at most once.
     */
    public final Set<AutoCloseable> closeables = new LinkedHashSet<>();
    public boolean closed;

    /**
     * closed is set first; a close that throws stops the loop, so later closeables stay open and
     * the set is not cleared.
     */
    public void closeAll() {
        closed = true;
        for (AutoCloseable closeable : closeables) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        closeables.clear();
    }
}
