/*
 * Contract to query and report whether a SelectableItem is selected.
 */
package unnamed;

public interface SelectionListener {
    boolean isSelected(SelectableItem item);

    void onSelectionChanged(SelectableItem item, boolean selected);
}
