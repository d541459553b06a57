package unnamed;

/**
 * A segment of a waiter queue, in which a waiter holds a cell.
 */
public interface ItemState {
    /** The waiter in cell index was cancelled with cause. */
    void onCancellation(int index, Throwable cause, CoroutineContext2 context);
}
