package unnamed;

/** Told the value the user picked. */
public interface SelectionCallback {
    void onSelected(Object value);
}
