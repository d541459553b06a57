package unnamed;

/**
 * The groups (five ints each, see SlotCursor) and node objects of a composition, read through a cursor.
 */
public final class SlotTable {
    /**
     * Starts with empty arrays, so a new table is empty and openReader gives a cursor over
     * nothing.
     */
    public int[] groups = new int[0];
    public Object[] nodes = new Object[0];

    public SlotCursor openReader() {
        return new SlotCursor(this.groups, this.nodes);
    }

    /**
     * Emptiness is judged by groups alone.
     */
    public boolean isEmpty() {
        return this.groups.length == 0;
    }
}
