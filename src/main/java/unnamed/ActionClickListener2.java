/*
 * Handles one tap on the terminal screen's header or shortcut row, with the kind given at
 * construction deciding the action. Back and reconnect call straight into the activity. Adding a
 * shortcut opens a two-field form that writes to the activity's shortcutStore. Ending the session
 * asks for confirmation, then clears local state and finishes at once, while the host call runs
 * later on the activity's ioExecutor.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/**
 * The terminal's header and shortcut-row buttons: 3 back, 4 add a shortcut, 5 reconnect, 6 end the
 * session on the host and leave.
 */
public final class ActionClickListener2 implements ValueSupplier2 {
    public final CyberPalmTerminalActivity activity;
    public final int kind;

    public ActionClickListener2(CyberPalmTerminalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        // Any kind other than 3, 4 or 5 falls through to the confirmation dialog, so kind 6 and
        // every unlisted value end the session once Yes is pressed.
        switch (kind) {
            case 3:
                activity.finish();
                break;
            case 4:
                addShortcut();
                break;
            case 5:
                activity.restoreSession();
                break;
            default:
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.terminal_close_session)
                        .setPositiveButton(R.string.yes, (dialog, which) -> closeSession())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
        return Unit.INSTANCE;
    }

    private void addShortcut() {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText label = new EditText(activity);
        label.setHint(R.string.terminal_shortcut_label);
        EditText keys = new EditText(activity);
        keys.setHint(R.string.terminal_shortcut_keys);
        form.addView(label);
        form.addView(keys);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.terminal_shortcut_add)
                .setView(form)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A blank label falls back to the raw key text, so label "" with keys "ls" is
                    // stored as ("ls", "ls"); the key text itself is never trimmed.
                    String text = label.getText().toString().trim();
                    String sequence = keys.getText().toString();
                    try {
                        // The shortcut row is refreshed only when add succeeds; an
                        // IllegalArgumentException shows a toast carrying its message instead.
                        activity.shortcutStore.add(text.isEmpty() ? sequence : text, sequence);
                        activity.refreshShortcuts();
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(activity, activity.getString(R.string.terminal_shortcut_invalid, e.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void closeSession() {
        // Read before generation is bumped and clearSession runs, so the background close uses the
        // values held when Yes was pressed.
        NvHttpClient session = activity.terminalSession;
        ClientInfo connection = activity.terminalConnection;
        String token = activity.sessionToken;
        activity.generation.incrementAndGet();
        activity.clearSession();
        // If any of the three is missing, no host request is sent, but the activity still
        // finishes.
        if (session != null && connection != null && token != null) {
            activity.ioExecutor.execute(() -> {
                try {
                    session.closeTerminal(connection, token);
                } catch (Exception e) {
                    AppLogger.logger.warning("Terminal close failed: " + e.getClass().getSimpleName());
                }
            });
        }
        activity.finish();
    }
}
