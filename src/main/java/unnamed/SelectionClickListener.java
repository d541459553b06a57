/*
 * Click handler for one entry of a selection panel; it carries the entry's value and its list
 * position. While unlocked, a click resets the selection and points it at the position. While
 * locked, clicks record a value range. The panel is relaid out after every click.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {
    public final SelectionState panel;
    public final int value;
    public final int position;

    public SelectionClickListener(SelectionState selectionState, int value, int position) {
        this.panel = selectionState;
        this.value = value;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionState selectionState = this.panel;
        if (!selectionState.selectionLocked) {
            selectionState.resetSelection();
            PolyVector polyVector = selectionState.selection;
            int position = this.position;
            // A position outside the item list leaves the index wherever resetSelection put it.
            if (position >= 0) {
                if (position < polyVector.items.size()) {
                    polyVector.index = position;
                }
            } else {
                polyVector.getClass();
            }
        } else {
            // First click sets the range start, the second one closes the range
            Integer num = selectionState.rangeStart;
            int value = this.value;
            if (num == null) {
                selectionState.rangeStart = value;
                selectionState.rangeEnd = value;
            } else {
                selectionState.rangeEnd = value;
                // Closing the range unlocks the panel, so the next click goes back to plain
                // selection.
                selectionState.selectionLocked = false;
            }
        }
        selectionState.relayout(true);
    }
}
