package unnamed;

/**
 * A snapshot state object: the head of its record chain, and how conflicting writes are merged.
 */
public interface StateObject extends RecordedState {
    StateRecord getFirstStateRecord();

    void assignFirstStateRecord(StateRecord record);

    /** The record that merges applied and current over previous, or null when they conflict. */
    default StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // The default always reports a conflict, so concurrent writes merge only where this is
        // overridden.
        return null;
    }

    @Override
    default TimedNode getRecordHead() {
        // The head of the state record chain also serves as the recorded head.
        return getFirstStateRecord();
    }
}
