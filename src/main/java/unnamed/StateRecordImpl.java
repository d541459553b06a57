package unnamed;

/**
 * A snapshot state holding one object value; a write that the policy finds equal to the current
 * value is dropped.
 */
public final class StateRecordImpl extends SnapshotStateBase implements MutableState, MutableValue, ParcelableState {
    public final EqualityTest policy;
    public ValueRecord head;

    /** The record type of StateRecordImpl: the value seen in one snapshot. */
    public static final class ValueRecord extends StateRecord {
        public Object value;

        public ValueRecord(Object value, long timestamp) {
            super(timestamp);
            this.value = value;
        }

        @Override
        public void assign(StateRecord record) {
            this.value = ((ValueRecord) record).value;
        }

        @Override
        public StateRecord copyWithTime(long timestamp) {
            return new ValueRecord(this.value, timestamp);
        }
    }

    public StateRecordImpl(Object value, EqualityTest policy) {
        this.policy = policy;
        Snapshot snapshot = CacheRuntime.currentSnapshot();
        ValueRecord record = new ValueRecord(value, snapshot.getId());
        // A record made in a nested snapshot is visible only there. The record stamped 1 gives
        // every other snapshot the value too.
        if (!(snapshot instanceof RootSnapshot)) {
            record.next = new ValueRecord(value, 1L);
        }
        this.head = record;
    }

    @Override
    public StateRecord getFirstStateRecord() {
        return this.head;
    }

    @Override
    public void assignFirstStateRecord(StateRecord record) {
        this.head = (ValueRecord) record;
    }

    @Override
    public EqualityTest getPolicy() {
        return this.policy;
    }

    @Override
    public StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // If the policy finds the two values equal, current is kept; otherwise null reports a
        // conflict.
        return this.policy.test(((ValueRecord) current).value, ((ValueRecord) applied).value) ? current : null;
    }

    @Override
    public Object getValue() {
        return ((ValueRecord) CacheRuntime.readable(this.head, this)).value;
    }

    @Override
    public void setValue(Object value) {
        ValueRecord current = (ValueRecord) CacheRuntime.current(this.head);
        // A write the policy finds equal is dropped: no new record and no write notice.
        if (this.policy.test(current.value, value)) {
            return;
        }
        Snapshot snapshot;
        // The snapshot and the writable record are taken under one lock, so the record belongs to
        // the snapshot that is written.
        synchronized (CacheRuntime.lock) {
            snapshot = CacheRuntime.currentSnapshot();
            ValueRecord writable = (ValueRecord) CacheRuntime.overwritableRecord(this.head, this, snapshot, current);
            writable.value = value;
        }
        // Observers are notified after the lock is released.
        CacheRuntime.notifyWrite(snapshot, this);
    }

    @Override
    public String toString() {
        return "MutableState(value=" + ((ValueRecord) CacheRuntime.current(this.head)).value + ")@" + hashCode();
    }
}
