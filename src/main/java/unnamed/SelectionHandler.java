package unnamed;


/** Selects the item at an index and returns what the selection yields. */
public interface SelectionHandler {
    Object select(int index);
}
