/*
 * Holds the snapshot system's state as statics: lock guards id allocation and openIds, each thread
 * may carry its own snapshot, and a root global snapshot is made at class load. Reads go through
 * readable, which tells the read observer, or current; both rely on readRecord picking the newest
 * visible record of a state's chain. A write takes overwritableRecord for a record the snapshot
 * may change, then notifyWrite.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The snapshot system's shared state (lock, id counter, open ids, apply listeners) and its record
 * reads and writes.
 */
public final class CacheRuntime {
    private CacheRuntime() {}

    public static final Object lock = new Object();
    public static long nextId = 2;
    public static IdSet openIds = IdSet.EMPTY;
    public static List listeners = new ArrayList();
    public static final ThreadLocal<Snapshot> threadSnapshot = new ThreadLocal<>();
    public static final Snapshot globalSnapshot;

    static {
        synchronized (lock) {
            // Ids come from nextId under lock; the global snapshot takes 2 and the next snapshot
            // gets 3.
            long id = nextId++;
            globalSnapshot = new RootSnapshot(id, IdSet.EMPTY);
            // Adds the global snapshot's id to openIds.
            openIds = openIds.plus(id);
        }
    }

    /** The snapshot of this thread, or the global one outside any snapshot. */
    public static Snapshot currentSnapshot() {
        Snapshot snapshot = threadSnapshot.get();
        return snapshot != null ? snapshot : globalSnapshot;
    }

    /** The newest record of the chain that snapshot can see, or null. */
    public static TimedNode readRecord(TimedNode head, StateSnapshot snapshot) {
        // Keeps the highest visible timestamp, so of visible records 3 and 5 the one at 5 wins
        // whatever the chain order.
        TimedNode candidate = null;
        for (TimedNode record = head; record != null; record = record.next) {
            if (snapshot.canSee(record.timestamp) && (candidate == null || candidate.timestamp < record.timestamp)) {
                candidate = record;
            }
        }
        return candidate;
    }

    /** The record of the chain visible in the current snapshot, without telling any observer. */
    public static StateRecord current(StateRecord head) {
        Snapshot snapshot = currentSnapshot();
        TimedNode found = readRecord(head, snapshot);
        if (found == null) {
            // Retries while holding lock, which first waits for any other holder of lock to
            // finish.
            synchronized (lock) {
                found = readRecord(head, currentSnapshot());
            }
        }
        if (found == null) {
            throw new IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied");
        }
        return (StateRecord) found;
    }

    /** Like current, and tells the snapshot's read observer that state was read. */
    public static StateRecord readable(StateRecord head, StateObject state) {
        Snapshot snapshot = currentSnapshot();
        Callback observer = snapshot.readObserver;
        if (observer != null) {
            observer.invoke(state);
        }
        return current(head);
    }

    /**
     * A record that snapshot may write: candidate itself when it was made in this snapshot,
     * otherwise a copy of it under the snapshot's id, linked at the head of state's chain.
     */
    public static StateRecord overwritableRecord(StateRecord head, StateObject state, Snapshot snapshot, StateRecord candidate) {
        long id = snapshot.getId();
        // A record already stamped with this snapshot's id belongs to it and is written in place.
        if (candidate.timestamp == id) {
            return candidate;
        }
        StateRecord copy = candidate.copyWithTime(id);
        // The copy is linked before it becomes the head, so the older records stay reachable
        // through it.
        copy.next = state.getFirstStateRecord();
        state.assignFirstStateRecord(copy);
        return copy;
    }

    /** Counts the write in snapshot and tells its write observer. */
    public static void notifyWrite(Snapshot snapshot, StateObject state) {
        // Counts every notified write, repeats on the same state included.
        snapshot.writeCount++;
        Callback observer = snapshot.writeObserver;
        if (observer != null) {
            observer.invoke(state);
        }
    }
}
