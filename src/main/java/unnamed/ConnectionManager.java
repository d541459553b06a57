package unnamed;

/**
 * Starts and finishes measurement sessions; the current one is kept, a finished one is handed on
 * to the next.
 */
public final class ConnectionManager implements ActionTarget {
    public final Object settings;
    public ConnectionEntry current;
    public ConnectionEntry previous;

    public ConnectionManager(BoolPrefsGroup settings) {
        this.settings = settings;
    }

    public final void prepare(ConnectionEntry entry) {
        entry.prepared = true;
    }

    public static void start(ConnectionManager manager, ConnectionEntry entry, long timestamp, boolean resumed, boolean manual) {
        // A session has to be prepared before it can start.
        if (!entry.prepared) {
            throw new IllegalStateException("Session not prepared: " + entry.id);
        }
        entry.startedAt = timestamp;
        manager.current = entry;
    }

    public static void finish(ConnectionManager manager, ConnectionEntry entry, ConnectionEntry next) {
        // Finishing twice does nothing, so endedAt keeps the first time.
        if (entry.finished) {
            return;
        }
        entry.finished = true;
        entry.endedAt = System.currentTimeMillis();
        manager.previous = entry;
        // next takes over only when the finished entry was the current one. Otherwise current is
        // left as it is.
        if (next != null && manager.current == entry) {
            manager.current = next;
        }
    }
}
