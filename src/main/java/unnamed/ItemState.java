package unnamed;

/**
 * A segment of a waiter queue, in which a waiter holds a cell.
 */
public interface ItemState {
}
