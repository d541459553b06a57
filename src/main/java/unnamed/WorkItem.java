package unnamed;

/**
 * A unit of queued work of the given kind; callback is told when it runs.
 */
public final class WorkItem {
    public final int kind;
    /**
     * Null until assigned after construction.
     */
    public Object callback;

    public WorkItem(int kind) {
        this.kind = kind;
    }
}
