/*
 * Runs one editor button action on a SelectionState when getValue is called. Kinds 5 to 7 are
 * handled in getValue: cancel removes the editor, save commits and then removes it, and a palette
 * tab change rebuilds the tabs and keys. All other kinds go to apply, which CustomKeyEditorView
 * also calls directly, so both share one set of editing rules.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The rectangle editor's buttons: 0 start or drop a rectangle selection, 1 merge, 2 split, 3 delete,
 * 4 clear, 5 cancel, 6 save, 7 show a palette tab, 8 put a palette key at the cursor.
 */
public final class EditorActionListener implements ValueSupplier2 {
    public final SelectionState state;
    public final int kind;
    public final Object payload;

    public EditorActionListener(SelectionState state, int kind) {
        this(state, kind, null);
    }

    public EditorActionListener(SelectionState state, int kind, Object payload) {
        this.state = state;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object getValue() {
        switch (kind) {
            case 5:
                // The SelectionState itself is the editor view, so closing removes it from its
                // parent.
                close(state);
                break;
            case 6:
                // Commit runs before close so the edits are stored while the editor is still
                // attached.
                state.commit();
                close(state);
                break;
            case 7:
                state.currentCategory = ((CategoryItems) payload).category;
                state.buildCategoryTabs();
                state.populateKeys();
                break;
            default:
                apply(state, kind, payload);
                break;
        }
        return Unit.INSTANCE;
    }

    /** The editing actions shared with CustomKeyEditorView (kinds 0 to 4 and 8). */
    public static void apply(SelectionState state, int kind, Object payload) {
        switch (kind) {
            case 0:
                // The first press anchors a new unlocked range at the cursor; a second press, with
                // a range already begun, clears the selection.
                if (state.rangeStart == null) {
                    state.rangeStart = state.selection.index;
                    state.rangeEnd = null;
                    state.selectionLocked = false;
                } else {
                    state.resetSelection();
                }
                state.refreshSlotStyles();
                break;
            case 1:
                state.mergeSelection();
                break;
            case 2:
                state.unmergeSelection();
                break;
            case 3:
                state.deleteSelection();
                break;
            case 4:
                state.clearAll();
                break;
            default: {
                PolyVector selection = state.selection;
                // Keys fill slots 0 to 167; setCount(index + 1) makes the list long enough that
                // set(index) is valid. At index 167 the key overwrites the last slot and the
                // cursor stays at 167.
                int index = MathUtils.clamp(selection.index, 0, 167);
                selection.setCount(index + 1);
                selection.items.set(index, payload);
                selection.index = Math.min(index + 1, 167);
                state.resetSelection();
                state.relayout(true);
                break;
            }
        }
    }

    public static void close(View editor) {
        ViewGroup parent = (ViewGroup) editor.getParent();
        // An editor that is not attached is left as it is.
        if (parent != null) {
            parent.removeView(editor);
        }
    }
}
