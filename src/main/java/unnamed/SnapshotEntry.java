/*
 * Timed node holding a payload with count and limit; setNext copies all three from another
 * SnapshotEntry under the shared SnapshotLocks lock.
 */
package unnamed;

public final class SnapshotEntry extends TimedNode {
    public Payload payload;
    public int count;
    public int limit;

    public SnapshotEntry(long timeMillis, Payload payload) {
        super(timeMillis);
        this.payload = payload;
    }

    @Override
    public final void setNext(TimedNode next) {
        synchronized(SnapshotLocks.LOCK){
            next.getClass();
            // Throws on null or on a TimedNode that is not a SnapshotEntry.
            payload = ((SnapshotEntry)next).payload;
            count = ((SnapshotEntry)next).count;
            limit = ((SnapshotEntry)next).limit;
        }
    }

    @Override
    public final TimedNode copyWithTime(long timeMillis){
        return new SnapshotEntry(timeMillis, payload);
    }
}
