package unnamed;

/** A row view that shows one menu entry. */
public interface MenuEntryView {
    /**
     * Shows the given entry in this row, once per entry.
     */
    void bind(MenuEntry entry);
}
