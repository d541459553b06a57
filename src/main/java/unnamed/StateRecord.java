package unnamed;

/**
 * One version of a snapshot state's value, stamped with the id of the snapshot that made it.
 */
public abstract class StateRecord extends TimedNode {
    /**
     * timestamp is the id of the snapshot that made this record.
     */
    public StateRecord(long timestamp) {
        super(timestamp);
    }

    /** Copies the value of the given record into this one. */
    public abstract void assign(StateRecord record);

    @Override
    public abstract StateRecord copyWithTime(long timestamp);

    @Override
    public final void setNext(TimedNode record) {
        // Setting next copies the given record's value into this one; a record that is not a
        // StateRecord throws ClassCastException.
        assign((StateRecord) record);
    }
}
