package unnamed;

/** Told which item of a list the user picked, with its position. */
public interface ItemSelectedListener {
    /**
     * position is the picked row's index; item is its element.
     */
    void onAppSelected(int position, Object item);
}
