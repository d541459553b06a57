package unnamed;

import com.limelight.terminal.CyberPalmTerminalActivity;

import java.io.IOException;

/** Tells the host the terminal's new size; a failure is only logged, the next layout tries again. */
public final class SessionTask implements Runnable {
    public final CyberPalmTerminalActivity activity;
    public final NvHttpClient session;
    public final ClientInfo connection;
    public final String token;
    public final int columns;
    public final int rows;

    public SessionTask(CyberPalmTerminalActivity activity, NvHttpClient session, ClientInfo connection, String token, int columns, int rows) {
        this.activity = activity;
        this.session = session;
        this.connection = connection;
        // The token is compared with activity.sessionToken when run, not when built, so a resize
        // queued before a session change is dropped.
        this.token = token;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public void run() {
        // A resize for a session that was replaced meanwhile is dropped.
        if (!token.equals(activity.sessionToken)) {
            return;
        }
        try {
            session.resizeTerminal(connection, token, columns, rows);
        } catch (IOException e) {
            // Only the exception's class name is logged, not its message.
            AppLogger.logger.warning("Terminal resize failed: " + e.getClass().getSimpleName());
        }
    }
}
