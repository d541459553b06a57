package unnamed;

/** Told which item of a list was clicked, with its position. */
public interface ItemClickListener {
    /**
     * position is the row index; item is the element shown in that row.
     */
    void onItemClick(int position, Object item);
}
