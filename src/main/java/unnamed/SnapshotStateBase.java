package unnamed;

/**
 * Base of the snapshot state objects: whether a record chain already holds the value of a
 * snapshot's own write.
 */
public abstract class SnapshotStateBase implements StateObject {
    /** Whether the given snapshot wrote this state itself (its record carries the snapshot id). */
    public final boolean isWrittenIn(StateSnapshot snapshot) {
        // Scans the whole chain and matches on a timestamp equal to the snapshot id; an empty
        // chain gives false.
        for (TimedNode record = getFirstStateRecord(); record != null; record = record.next) {
            if (record.timestamp == snapshot.getId()) {
                return true;
            }
        }
        return false;
    }
}
