package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/**
 * Kind 2: a long press on a user shortcut of the terminal asks to remove it. The SelectionState
 * form starts dragging a key of the custom key palette.
 */
public final class ShortcutLongClickListener implements View.OnLongClickListener {
    public final Object owner;
    public final Object item;
    public final TextView view;
    public final int kind;

    public ShortcutLongClickListener(CyberPalmTerminalActivity activity, int kind, ShortcutEntry entry) {
        this.owner = activity;
        this.item = entry;
        this.view = null;
        this.kind = kind;
    }

    public ShortcutLongClickListener(SelectionState state, TextView view, KeyDef key) {
        this.owner = state;
        this.item = key;
        this.view = view;
        // This form is always kind 1, which onLongClick checks first.
        this.kind = 1;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 1) {
            // The key goes with the drag as its item, and its label goes as text.
            SelectionState.startKeyDrag(view, item, String.valueOf(((KeyDef) item).getLabel()));
            return true;
        }
        // Any kind other than 1 is taken as the terminal form. owner and item are cast with no
        // further check.
        CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) owner;
        ShortcutEntry entry = (ShortcutEntry) item;
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.terminal_shortcut_remove, entry.label))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The store removes by the entry's id. The shortcut bar is then rebuilt.
                    activity.shortcutStore.remove(entry);
                    activity.refreshShortcuts();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The press is consumed whether or not the user confirms.
        return true;
    }
}
