package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;

/** Events queued before their subscribers are ready; pendingItems becomes null once they are handed out. */
public final class PendingQueue {
    public Collection<Object> pendingItems = new ArrayDeque<>();

    /**
     * Synchronized on this queue. Code that replaces pendingItems must hold the same lock, or
     * events can be lost.
     */
    public synchronized void enqueue(Object event) {
        // Once pendingItems is null, later events are dropped here.
        if (pendingItems != null) {
            pendingItems.add(event);
        }
    }
}
