/*
 * Handles drag events for one grid cell. It accepts only drags carrying a KeyDef and highlights
 * the cell while hovered. On drop it writes the key at the item index the cell resolves to, then
 * refreshes the selection and layout.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

/** A grid slot as a drop target: a dragged key lands on the slot's item (moved when it came from the grid). */
public final class SlotDragListener implements View.OnDragListener {
    public final SelectionState state;
    public final int visualIndex;

    public SlotDragListener(SelectionState state, int visualIndex) {
        this.state = state;
        this.visualIndex = visualIndex;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning false here means the cell gets no further events for this drag.
                return event.getLocalState() instanceof KeyDef;
            case DragEvent.ACTION_DRAG_ENTERED:
                view.setAlpha(1f);
                view.setActivated(true);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                view.setActivated(false);
                return true;
            case DragEvent.ACTION_DROP: {
                KeyDef key = (KeyDef) event.getLocalState();
                ArrayList items = state.selection.items;
                int target = itemIndex();
                // Indices outside 0 to 167 are refused, and the list is left untouched.
                if (target < 0 || target >= 168) {
                    return false;
                }
                int from = items.indexOf(key);
                // A key already in the list leaves a null at its old index, so it moves rather
                // than duplicates; dropping onto its own index skips this.
                if (from >= 0 && from != target) {
                    items.set(from, null);
                }
                // ArrayList.set throws unless target is below the list size, so the count is set
                // first.
                state.selection.setCount(target + 1);
                items.set(target, key);
                state.selection.index = target;
                state.resetSelection();
                state.relayout(true);
                return true;
            }
            default:
                return true;
        }
    }

    /** The item shown at the slot, or for an empty slot the item its grid cell maps to in the source rows. */
    private int itemIndex() {
        for (Object entry : state.slotLayout.slots) {
            SlotPlacement placement = (SlotPlacement) entry;
            if (placement.position == visualIndex) {
                return placement.index;
            }
        }
        // Used when no placement sits at this cell. The index is row-major, with the column scaled
        // onto the rows range: with 4 columns and 3 rows, cell 6 is row 1, column 2, and
        // round(2*2/3) = 1 gives 1*3+1 = 4.
        int columns = Math.max(1, state.columns);
        int rows = Math.max(1, state.selection.rows);
        int row = visualIndex / columns;
        int col = visualIndex % columns;
        int mapped = columns > 1 && rows > 1
                ? MathUtils.clamp(Math.round((float) col * (rows - 1) / (columns - 1)), 0, rows - 1) : 0;
        return row * rows + mapped;
    }
}
