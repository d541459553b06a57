/*
 * Snapshot-aware mutable int state that can also be parcelled. The value lives in a chain of
 * IntStateRecord objects headed by state, and CacheRuntime picks the record visible to the current
 * snapshot. Writes first compare against the current record, then take an overwritable record
 * under CacheRuntime.lock and store the value, and notify afterwards. Only the int goes into a
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableIntState extends SnapshotStateBase implements Parcelable, StateObject, ReadableState, ParcelableState {
    public ParcelableMutableIntState(int value) {
        final Snapshot snapshot = CacheRuntime.currentSnapshot();
        IntStateRecord intStateRecord = new IntStateRecord(value, snapshot.getId());
        // Outside the root snapshot, a second record with the same value and time 1 is chained
        // behind the first.
        if (!(snapshot instanceof RootSnapshot)) {
            intStateRecord.next = new IntStateRecord(value, 1L);
        }
        this.state = intStateRecord;
    }

    @Override
    public StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public EqualityTest getPolicy() {
        return LaunchPolicy.TAG_14;
    }

    @Override
    public StateRecord mergeRecords(StateRecord stateRecord, StateRecord stateRecord2, StateRecord stateRecord3) {
        // A conflict merges only when both compared records hold the same int, returning the first
        // of them; different values give null.
        return ((IntStateRecord)stateRecord2).value == ((IntStateRecord)stateRecord3).value ? stateRecord2 : null;
    }

    @Override
    public void assignFirstStateRecord(StateRecord stateRecord) {
        this.state = (IntStateRecord)stateRecord;
    }

    public IntStateRecord state;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder()
            .append("MutableIntState(value=").append(((IntStateRecord) CacheRuntime.current(this.state)).value).append(")@").append(this.hashCode());
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.getIntValue());
    }

    public final int getIntValue() {
        return ((IntStateRecord) CacheRuntime.readable(this.state, this)).value;
    }

    public final void setIntValue(int n) {
        IntStateRecord stateRecord;
        // When the value already equals n, everything is skipped, including write notification.
        if ((stateRecord = (IntStateRecord) CacheRuntime.current(this.state)).value != n) {
            IntStateRecord record = this.state;
            Snapshot snapshot;
            IntStateRecord next;
            // Snapshot lookup and record choice share one lock, so the record written belongs to
            // the snapshot captured here.
            synchronized (CacheRuntime.lock) {
                snapshot = CacheRuntime.currentSnapshot();
                next = (IntStateRecord) CacheRuntime.overwritableRecord(record, this, snapshot, stateRecord);
                next.value = n;
            }
            // Notification runs outside the lock, using the snapshot captured inside it.
            CacheRuntime.notifyWrite(snapshot, this);
        }
    }

    @Override
    public java.lang.Object getValue() {
        return this.getIntValue();
    }

    @Override
    public void setValue(java.lang.Object o) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException.
        this.setIntValue(((Number)o).intValue());
    }

    public static final Parcelable.Creator<ParcelableMutableIntState> CREATOR = new SwitchParcelCreator(18);
}
