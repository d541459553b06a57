/*
 * Allocates two parallel arrays of equal length, values and contexts, that start all null.
 */
package unnamed;

public final class SlotArrays {
    public final Object[] values;
    public final ContextElement[] contexts;

    public SlotArrays(int capacity, CoroutineContext2 hierarchy) {
        this.values  = new Object[capacity];
        this.contexts = new ContextElement[capacity];
    }
}
