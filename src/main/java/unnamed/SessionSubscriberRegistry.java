/*
 * Keeps one process-wide table from subscriber name to subscriber, guarded by the instance lock.
 * register accepts each name once and throws on a repeat, and getRegisteredSubscribers returns a
 * snapshot.
 */
package unnamed;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The session subscribers registered so far, by name.
 */
public final class SessionSubscriberRegistry {
    public static final SessionSubscriberRegistry INSTANCE = new SessionSubscriberRegistry();

    private final Map subscribers = new EnumMap(SessionSubscriberName.class);

    private SessionSubscriberRegistry() {}

    public synchronized void register(SessionSubscriberName name, Object subscriber) {
        if (this.subscribers.containsKey(name)) {
            throw new IllegalStateException("Subscriber " + name + " already registered.");
        }
        this.subscribers.put(name, subscriber);
    }

    /**
     * A copy of the registered subscribers by name.
     */
    public synchronized Object getRegisteredSubscribers(Continuation continuation) {
        // The copy keeps the EnumMap's enum declaration order; the continuation argument is not
        // read.
        return new LinkedHashMap(this.subscribers);
    }
}
