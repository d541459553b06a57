package unnamed;

public interface WorkQueue {
    /**
     * Whether the item runs now or later is up to the implementation.
     */
    void dispatch(WorkItem item);
}
