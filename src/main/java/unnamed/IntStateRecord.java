/*
 * Snapshot record holding one int plus the time passed to StateRecord. assign copies only the
 * value, and copyWithTime makes a new record with the same value and a new time.
 */
package unnamed;

public final class IntStateRecord extends StateRecord {
    public IntStateRecord(int value, long time) {
        super(time);
        this.value = value;
    }

    @Override
    public void assign(StateRecord stateRecord) {
        this.value = ((IntStateRecord)stateRecord).value;
    }

    @Override
    public StateRecord copyWithTime(long n) {
        return new IntStateRecord(this.value, n);
    }

    public int value;
}
