/*
 * Turns a stored shortcut into bytes and writes them to the terminal activity; getValue and invoke
 * run the same action. The owner must be the terminal activity and the item a ShortcutEntry, since
 * both are cast unchecked.
 */
package unnamed;

import android.widget.Toast;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/** Kind 5: a tap on a terminal shortcut sends its keys (shortcutToBytes syntax) to the session. */
public final class ShortcutClickListener implements ValueSupplier2, Function0 {
    public final Object owner;
    public final int kind;
    public final Object item;

    public ShortcutClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public Object getValue() {
        return invoke();
    }

    @Override
    public Object invoke() {
        CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) owner;
        ShortcutEntry entry = (ShortcutEntry) item;
        byte[] bytes;
        try {
            bytes = KeyShortcuts.shortcutToBytes(entry.sequence);
        } catch (IllegalArgumentException e) {
            // A sequence that shortcutToBytes rejects shows its message in a short toast, and
            // nothing is sent.
            Toast.makeText(activity, activity.getString(R.string.terminal_shortcut_invalid, e.getMessage()), Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        activity.sendInput(bytes);
        return Unit.INSTANCE;
    }
}
