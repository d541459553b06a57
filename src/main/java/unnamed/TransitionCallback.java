package unnamed;

import java.util.Collection;

/** One running transition: removing its entry from the running set completes it when the set drains. */
public final class TransitionCallback {
    public final Collection entries;
    public final Object entry;
    public final Runnable onAllDone;

    public TransitionCallback(Collection entries, Object entry, Runnable onAllDone) {
        this.entries = entries;
        this.entry = entry;
        this.onAllDone = onAllDone;
    }

    public void removeEntry() {
        boolean empty;
        // The removal and the empty check share the lock, so the check sees this removal.
        synchronized (entries) {
            entries.remove(entry);
            empty = entries.isEmpty();
        }
        // onAllDone runs outside the lock, so it never holds the set's monitor.
        if (empty && onAllDone != null) {
            onAllDone.run();
        }
    }
}
