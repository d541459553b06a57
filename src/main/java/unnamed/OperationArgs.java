package unnamed;

/**
 * The int and object arguments of one slot-table operation.
 */
public final class OperationArgs {
    public final int[] ints;
    public final Object[] objects;

    public OperationArgs(int[] ints, Object[] objects) {
        this.ints = ints;
        this.objects = objects;
    }

    /**
     * There is no bounds check, so a bad index throws ArrayIndexOutOfBoundsException.
     */
    public Object getObject(int index) {
        return this.objects[index];
    }
}
