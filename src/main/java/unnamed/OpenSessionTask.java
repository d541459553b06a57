package unnamed;

import android.widget.TextView;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/** Opens a new shell session on the host at the activity's size, then saves its token and attaches. */
public final class OpenSessionTask implements Runnable {
    public final CyberPalmTerminalActivity activity;
    public final long generation;
    public final NvHttpClient session;
    public final ClientInfo connection;

    public OpenSessionTask(CyberPalmTerminalActivity activity, long generation, NvHttpClient session, ClientInfo connection) {
        this.activity = activity;
        this.generation = generation;
        this.session = session;
        this.connection = connection;
    }

    @Override
    public void run() {
        String token;
        try {
            token = session.openTerminal(connection, activity.columns, activity.rows);
        } catch (Exception e) {
            // Only the exception's class is logged, not its message.
            AppLogger.logger.warning("Terminal open failed: " + e.getClass().getSimpleName());
            // Views are touched only on the UI thread, so both outcomes are posted there.
            activity.runOnUiThread(() -> {
                TextView status = activity.statusText;
                // The failure is shown only if no newer attempt has begun and the status view
                // exists. A null message shows as "null".
                if (activity.generation.get() == generation && status != null) {
                    status.setText(activity.getString(R.string.terminal_open_failed, String.valueOf(e.getMessage())));
                }
            });
            return;
        }
        activity.runOnUiThread(() -> {
            // A result that arrives after a stop or restore belongs to a superseded attempt.
            if (activity.generation.get() != generation || activity.destroyed) {
                return;
            }
            activity.sessionToken = token;
            activity.sessionTimestamp = System.currentTimeMillis();
            // The token and its time are saved before attaching.
            activity.saveSession();
            activity.connectSession();
        });
    }
}
