package unnamed;

/**
 * A change to apply to the slot table and node tree, with the number of int and object arguments
 * it takes.
 */
public abstract class SlotOperation {
    public final int ints;
    public final int objects;
    public final int flags;

    /**
     * ints and objects are how many int and object arguments the operation takes; flags is stored
     * as given.
     */
    public SlotOperation(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    public abstract void accumulate(OperationArgs args, NodeApplier applier, SlotCursor cursor, RememberTracker tracker);
}
